package unnamed;

import java.util.Vector;

/**
 * Implementa l'algoritmo QuickSort
 */
public final class VectorSorter {
  /**
   * @param li Il Vector in considerazione
   * @param a la prima posizione
   * @param b la seconda posizione
   */  
  private static void swap(Vector li, int a, int b) {
    Object temp = li.elementAt(a);
    li.setElementAt(li.elementAt(b),a);
    li.setElementAt(temp,b);
  }
  
  /**
   * Riordina il Vector
   * @param v il Vettore da riordinare
   * @param i primo indice
   * @param j secondo indice
   * @param reverse inverte il criterio di confronto
   */
  public static void quickSort(Vector v, int i, int j, boolean reverse) throws PlainException {
    // Range is i..j with j exclusive in the scan loop, so the last position j is never compared;
    // an empty or one-element range returns at once.
    if (i >= j) return;
    // Moving the middle element to i makes it the pivot, which avoids worst-case depth on an
    // already ordered Vector.
    swap(v,i,(i+j)/2);
    int p = i;
    Object x,y;
    for (int k = i+1; k < j; k++) {
      x = v.elementAt(k);if (!(x instanceof GasMix)) throw new PlainException("Can Sort only Gases!");
      y = v.elementAt(i);if (!(y instanceof GasMix)) throw new PlainException("Can Sort only Gases!");
      // With reverse, elements ordering before the pivot by compareByMod go left; otherwise those
      // ordering after it do.
      if(reverse && ((GasMix) x).compareByMod((GasMix) y) < 0) {
        p++;
        swap(v,p,k);
      } else if(!reverse && ((GasMix) x).compareByMod((GasMix) y) > 0) {
        p++;
        swap(v,p,k);
      }
    }
    // Puts the pivot at p; positions i..p-1 then all passed the comparison against it.
    swap(v,i,p);
    quickSort(v,i,p,reverse);
    quickSort(v,p+1,j,reverse);
  }
}
