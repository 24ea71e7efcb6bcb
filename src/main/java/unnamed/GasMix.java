/*
 * Holds one breathing mix as oxygen and helium fractions with a stored MOD, a usage total and
 * flags, and turns it into display labels. The full constructor checks its arguments through
 * isInRange and falls back to a 21% oxygen mix with MOD 66 when any check fails. computeMod
 * derives a depth limit from the Settings ppO2 limit and surface pressure; computeOwnMod and
 * compareByMod build on it, while toString and getGasName read the fractions, Settings units and
 * language to build names.
 */
package unnamed;

/**
 * A gas mix with helium and oxygen fractions, a maximum operating depth (mod) and an accumulated
 * gas usage; nitrogen is whatever fraction is left over.
 */
public final class GasMix {
	private double heliumFraction,oxygenFraction,mod,gasUsage;
	
	private boolean active;
	private int type;
	/**
	 * Neither constructor sets this, so a gas stays disabled until setEnabled(true) is called.
	 */
	private boolean enabled = false;
	
	/**
	 * Leaves fractions, mod and usage at 0 and active false, unlike the full constructor.
	 */
	public GasMix() {
		
	}
	
	public GasMix(double fHe,double fO2,double mod)
	{
		boolean successCon = false;
		
		//Control parameters value; the helium fraction is always taken as 0
		if (isInRange("fHe",0) && isInRange("fO2",fO2) && isInRange("mod",mod))
			if (fO2<=1.0)
				successCon=true;	
		
		// Any failed check replaces both oxygen and mod: GasMix(0, 0.32, 1000) yields 0.21 and 66
		// because 1000 exceeds the 900 limit.
		if (!successCon)
		{
			heliumFraction = 0;
			oxygenFraction = 0.21;
			this.mod = 66;
		}
		else
		{
			heliumFraction = 0;
			oxygenFraction = fO2;
			this.mod = mod;
		}
		
		active = true;
		gasUsage = 0;
	}
	
	/**
	 * Fractions must lie in [0, 1] and mod in [0, 900], both inclusive; any other property name
	 * gives false.
	 */
	private static boolean isInRange(String property,double value)
	{
		boolean result = false;
		
		if (property.equals("fHe") || property.equals("fO2"))
		{
			if (value>=0 && value<=1.0)
				result = true;
		}
		else
		{
			if (property.equals("mod"))
			{
				if (value>=0 && value<=900)
					result = true;
			}
		}			
		
		return result;
		
	}
	
	//Calculate the MOD of gas used on depth level of oxygen toxicity
	
	public static double computeMod(double fO2)
	{
		double mod;
		
		// With maxPpO2 1.4 and surface pressure 10, fO2 0.21 gives 1.4/0.21*10-10 ≈ 56.67 and fO2
		// 1.0 gives 4; an fO2 of 0 divides by zero and yields Infinity.
		mod = Settings.getMaxPpO2()/fO2 * Settings.getSurfacePressure() - Settings.getSurfacePressure();
		
		return mod;
	}
	
	public final int compareByMod(Object obj)
	{
		double upperMod;
		
		GasMix gas = (GasMix) obj;
		// Only the other gas's MOD is recomputed from its oxygen fraction; this gas uses its
		// stored mod field.
		upperMod = GasMix.computeMod(gas.getOxygenFraction());
		
		
		// The cast truncates toward zero: other 0.32 (33.75) against a stored 56.67 gives -22, and
		// any difference under 1 gives 0.
		return (int)(upperMod-mod);
			
	}
	public final double getHeliumFraction()
	{
		return heliumFraction;
	}
	public final double getOxygenFraction()
	{
		return oxygenFraction;
	}
	public final double getNitrogenFraction()
	{
		double nitrogenFraction = 1-heliumFraction-oxygenFraction;
		
		// Results below 0.0001, including negatives when helium plus oxygen exceeds 1, become
		// exactly 0.
		if (nitrogenFraction<0.0001)
			nitrogenFraction=0;
		
		return nitrogenFraction;
	}
	public final double computeOwnMod()
	{
		return GasMix.computeMod(oxygenFraction);
	}
	public final double getGasUsage()
	{
		return gasUsage;
	}
	public final boolean isActive()
	{
		return active;
	}
	public final void setHeliumFraction(double fHe)
	{
		heliumFraction = fHe;
	}
	public final void setOxygenFraction(double fO2)
	{
		oxygenFraction = fO2;
	}
	public final void setMod(double mod)
	{
		this.mod = mod;
	}
	public final void setActive(boolean active)
	{
		this.active = active;
	}
	public final void setGasUsage(double gasUsage)
	{
		this.gasUsage = gasUsage;
	}
	
	public final String toString()
	{
		String mezza = null,resultName;
		
		if (heliumFraction==0)
			mezza = String.valueOf((int)NumberFormat.format(oxygenFraction*100,0));
		else
			mezza = new StringBuffer(String.valueOf((int)NumberFormat.format(oxygenFraction*100,0))).append("/").append((int)NumberFormat.format(heliumFraction*100,0)).toString();
		
		
		//1-Calculate name mix
		if ( heliumFraction > 0 )
		{
			
			// Labels are picked by exact double equality, so a sum or oxygen fraction that differs
			// from 1.0 or 0.21 only by rounding falls to the generic label.
			if (heliumFraction + oxygenFraction==1)
			{
				resultName = new StringBuffer(String.valueOf(Messages.texts[108][Settings.language])).append(" ").append(mezza).toString();
				
			}
			else
			{ 
				resultName = new StringBuffer(String.valueOf(Messages.texts[109][Settings.language])).append(" ").append(mezza).toString();
				
			}
		}
		else
		{ 
			
			if (oxygenFraction==0.21)
			{	
				resultName=Messages.texts[110][Settings.language];
					
			}
			else 
				if (oxygenFraction==1.0)
				{
					resultName=Messages.texts[111][Settings.language];
				
				}
				else
				{
					resultName = new StringBuffer(String.valueOf(Messages.texts[112][Settings.language])).append(" ").append(mezza).toString();
					
				}
		}	
		
			// The MOD is shown in metres with one decimal when units is 0, otherwise converted to
			// feet with none; the ppO2 after the @ is always the Settings deco value, not one
			// taken from this gas.
			resultName = new StringBuffer(String.valueOf(resultName)).append(" - MOD:").toString();	
		
		//Set MOD
		if (Settings.getUnits()==0)
			resultName = new StringBuffer(String.valueOf(resultName)).append(NumberFormat.format(mod,1)).append("mt").toString();
		else
			resultName = new StringBuffer(String.valueOf(resultName)).append(NumberFormat.format(mod*3.2808398950131235,0)).append("ft").toString();	
	
		resultName = new StringBuffer(String.valueOf(resultName)).append(" @ ").append(NumberFormat.format(Settings.getDecoPpO2(),1)).toString();
		
		return resultName;
		
	}
	/**
	 * Uses fixed prefixes and a localized text only for air; Ean has no space before the percent,
	 * so 32% oxygen reads Ean32.
	 */
	public final String getGasName() 
	{
		String resultName,mezza;
		
		if (heliumFraction == 0)
			mezza = String.valueOf((int)NumberFormat.format(oxygenFraction*100,0));
		else
			mezza = new StringBuffer(String.valueOf((int)NumberFormat.format(oxygenFraction*100,0))).append("/").append((int)NumberFormat.format(heliumFraction*100,0)).toString();
		
		//1-Calculate name mix
		if ( heliumFraction > 0 )
		{
			
			if (heliumFraction + oxygenFraction==1)
			{
				resultName = new StringBuffer("HeO2 ").append(mezza).toString();
				
			}
			else
			{ 
				resultName =  new StringBuffer("3mix ").append(mezza).toString();
				
			}
		}
		else
		{ 
			
			if (oxygenFraction==0.21)
			{	
				resultName=Messages.texts[110][Settings.language];
					
			}
			else 
				if (oxygenFraction==1.0)
				{
					resultName="O2";
				
				}
				else
				{
					resultName = new StringBuffer("Ean").append(mezza).toString();
					
				}
		}	
		
		return resultName;
	}
	
	public final int getType()
	{
		return type;
	}
	
	public final void setType(int type)
	{
		this.type = type;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}
	
	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
