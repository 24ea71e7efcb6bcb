package unnamed;

public final class OxygenToxicityModel {
    private double cnsValue;
    private double otuValue;
    private double maxOxValue;

    /**
     * Constructs an object capable of tracking oxygen toxicity using
     * CNS and OTU values.
     */
    public OxygenToxicityModel() {
    }

    /**
     * Resets all the oxygen toxicity values tracked by this model.
     */
    public final void reset ()
    {
    	cnsValue = 0.0;
        otuValue = 0.0;
        maxOxValue = 0.0;
    }

    /**
     * Adds the oxygen exposure at a specific time and partial pressure.
     *
     * @param time The time oxygen was exposed to this partial pressure
     * @param pO2  The partial pressure of this exposure
     */
    public final void addOxygenExposure(double time, double pO2) {

        double addedOtu = 0.0;

        if (pO2 > 0.5) {
            // OTU accrues only above 0.5 pO2, as time × ((pO2 − 0.5)/0.5)^0.833. For example, 10
            // minutes at 1.0 adds 10 OTU.
            addedOtu = time * MathFunctions.power(0.5 / (pO2 - 0.5), -0.833333);
            otuValue += addedOtu;
        }

        double timeLimit;
        // Each band's limit applies to pO2 above its lower bound. CNS adds time divided by that
        // limit, so 45 minutes at 1.6 adds 1.0. At or below 0.5 nothing is added.
        if (pO2 > 1.8) timeLimit = 1;
        else if (pO2 > 1.7) timeLimit = 4;
        else if (pO2 > 1.6) timeLimit = 12;
        else if (pO2 > 1.5) timeLimit = 45;
        else if (pO2 > 1.4) timeLimit = 120;
        else if (pO2 > 1.3) timeLimit = 150;
        else if (pO2 > 1.2) timeLimit = 180;
        else if (pO2 > 1.1) timeLimit = 210;
        else if (pO2 > 1.0) timeLimit = 240;
        else if (pO2 > 0.9) timeLimit = 300;
        else if (pO2 > 0.8) timeLimit = 360;
        else if (pO2 > 0.7) timeLimit = 450;
        else if (pO2 > 0.6) timeLimit = 570;
        else if (pO2 > 0.5) timeLimit = 720;
        else timeLimit = 0;

        if (timeLimit > 0.0) cnsValue += (time / timeLimit);

        if (pO2 > maxOxValue) {
            maxOxValue = pO2;
        }
    }

    /**
     * Recovers from oxygen exposure over the given time in minutes. The
     * CNS value is changed to reflect the time spent recovered from oxygen
     * exposure based on a half-life of 90 minutes. This method will automatically
     * calculate recovery for the CNS value. The OTU value is returned to zero
     * if time is at least one day.
     *
     * @param time The time that has passed since the last oxygen exposure
     */
    public final void recover(double time) {
        if (time >= 1440.0) {
            otuValue = 0.0;
        }

        // 0.693147 is ln 2, so CNS halves every 90 minutes of recovery. maxOx is not reduced here.
        cnsValue *= MathFunctions.exp(-1 * time * 0.693147 / 90.0);
    }

    public final double getMaxOx()
    {
    	return maxOxValue;
    }
    
    /**
     * Gets the CNS value for this model.
     */
    public final double getCns() {
        return cnsValue;
    }

    /**
     * Gets the OTU value for this model.
     */
    public final double getOtu() {
        return otuValue;
    }

    public final void setCns(double cns) {
		this.cnsValue = cns;
	}

	public final void setOtu(double otu) {
		this.otuValue = otu;
	}

	public final void setMaxOx(double maxOx) {
		this.maxOxValue = maxOx;
	}
}
