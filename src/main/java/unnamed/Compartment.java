package unnamed;

/**
 * A tissue compartment tracking two inert gas pressures, A for helium and B for nitrogen, each
 * with its own half time.
 */
public final class Compartment
{
	private double decayConstantA; // compartment decay constant of compartment 1
	private double decayConstantB; // compartment decay constant of compartment 2
	private double coefficientA;
	private double factorA;
	private double coefficientB;
	private double factorB;
	private double pressureA=0;
	private double pressureB=0;
	
	public final void configure(double t1,double t2,double coefficientA,double factorA,double coefficientB,double factorB)
	{
		// ln 2 divided by the half time gives the decay rate; a half time of 5 minutes gives about
		// 0.1386 per minute.
		decayConstantA=0.69315/t1;
		decayConstantB=0.69315/t2;
		this.coefficientA = coefficientA;
		this.factorA=factorA;
		this.coefficientB=coefficientB;
		this.factorB=factorB;
	
	}
	//Load Compartment
	//Applies a constant-pressure exposure to a single tissue compartment, with no lookup table. 
	//The pressure inputs include the ambient pressure as well as the inert gas partial pressures.
	public final void applyConstantDepth(double inertPressureA,double inertPressureB,double excursionTime) throws CalcException
	{
		double temp1,temp2;
		
	    if (inertPressureA<0 || inertPressureB<0 || excursionTime<0) 
	    	throw new CalcException("Error in argument: Compartment.constDepth()");
	    
	    // Both new values are computed from the old pressures before either is stored.
	    temp1=pressureA+(inertPressureA-pressureA)*(1-MathFunctions.exp(-decayConstantA*excursionTime));
	    temp2=pressureB+(inertPressureB-pressureB)*(1-MathFunctions.exp(-decayConstantB*excursionTime));
	    pressureA=temp1;
	    pressureB=temp2;
	}
	
	
	//Applies a changing-pressure ascent/descent exposure to a single tissue compartment, with no lookup table. 
	//The pressure inputs include ambient pressures as well as the inert gas partial pressures.
	public final void applyAscentDescent (double inertPressureStartA, double inertPressureStartB, double inertPressureRateA, double inertPressureRateB, double excursionTime) throws CalcException 
	 {
		double temp1,temp2;
		
	    if (inertPressureStartA<0 || inertPressureStartB<0 || excursionTime<0)
	      throw new CalcException("Error in argument: Compartment.ascDec()");
	    
	    // Closed-form loading under a linearly changing inspired pressure, using the rate per unit
	    // time for each gas.
	    temp1=inertPressureStartA+inertPressureRateA*(excursionTime-1/decayConstantA)-(inertPressureStartA-pressureA-inertPressureRateA/decayConstantA)*MathFunctions.exp(-decayConstantA*excursionTime);
	    temp2=inertPressureStartB+inertPressureRateB*(excursionTime-1/decayConstantB)-(inertPressureStartB-pressureB-inertPressureRateB/decayConstantB)*MathFunctions.exp(-decayConstantB*excursionTime);
	    
	    pressureA = temp1;
	    pressureB = temp2;
	 }

	/**
	 * @return compartment ceiling
	 */
    public final double computeCeiling( double gfWeight) 
    {
    	double ctr,cgr,pressureTotal;
    	
		// If both pressures are 0 the divisions below give NaN.
		pressureTotal = pressureA+pressureB;
	
		ctr = coefficientA*pressureA+coefficientB*pressureB;
		ctr = ctr / pressureTotal;
		ctr = ctr * gfWeight;
	
		//Weighted factor of the inert gases
		cgr = factorA*pressureA+factorB*pressureB;
		cgr = cgr / pressureTotal;
		
		// Tolerated pressure with the gradient factor gfWeight applied; a gfWeight of 1 yields (P
		// - a)*b.
		return (pressureTotal - ctr)/(gfWeight/cgr - gfWeight + 1);
    	
    	}
    
    public final double getPressureB()
    {
    	return pressureB;
    }
    
    /**
     * The argument is ignored and pressure A is always set to 0.
     */
    public final void resetPressureA(double pressureStart)
    {
    	pressureA = 0;
    }
    public final void setPressureB(double pressureHeStart)
    {
    	pressureB = pressureHeStart;
    }
    
    /**
	 * @return Rapporto di decadimento constante A
	 */
    public final double getDecayConstantA()
    {
    	return decayConstantA;
    }
    /**
	 * @return Rapporto di decadimento costante B 
	 */
    public final double getDecayConstantB()
    {
    	return decayConstantB;
    }
    /**
	 * Setta Rapporto di decadimento costante A 
	 */
    public final void setDecayConstantA(double decayA)
    {
    	this.decayConstantA = decayA;
    }
    
    /**
	 * Setta Rapporto di decadimento costante B 
	 */
    public final void setDecayConstantB(double decayB)
    {
    	this.decayConstantB = decayB;
    }
    /**
	 * @return coefficiente della relazione per calcolo max limit inerte gas compartimento 
	 */
    public final double getCoefficientA()
    {
    	return coefficientA;
    }	
    /**
	 * @return Fattore della relazione per calcolo max limit inerte gas compartimento 
	 */
    public final double getFactorA()
    {
    	return factorA;
    }	

    /**
     * @return Returns coefficient B.
     */
    public final double getCoefficientB()
    {
    	return coefficientB;
    }
    
    /**
     * @return Returns factor B.
     */
    public final double getFactorB()
    {
    	return factorB;
    }
    
    /**
	 * Setta coefficiente della relazione per calcolo max limit inerte gas compartimento 
	 */
    public final void setCoefficientA(double coeffA)
    {
    	this.coefficientA = coeffA;
    }	
    
    /**
	 * Setta fattore della relazione per calcolo max limit inerte gas compartimento  
	 */
    public final void setFactorA(double factA)
    {
    	this.factorA = factA;
    }	

    /**
     * Sets coefficient B.
     */
    public final void setCoefficientB(double coeffB)
    {
    	this.coefficientB = coeffB;
    }
    
    /**
     * Sets factor B.
     */
    public final void setFactorB(double factB)
    {
    	this.factorB = factB;
    }
    
}
