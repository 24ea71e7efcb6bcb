package unnamed;

/**
 * <b>DecoPlanner</b> class contains the data, at the begin of the
 * dive, of how the dive must be. Contains the model of the tissue
 * compartments (model Zero or model One) and the data of that
 * compartments. Interacting with compartments by monitoring and
 * modifing them.
 */
public final class DecoPlanner
{
    /** The compartments of the model */
    private Compartment[] compartments;
    
    /** The breathing gas being used in the dive */
    private BreathingGas gas;
    
    /** The oxygen profile being recorded during the dive */
    private OxygenToxicityModel profile;
    
    /** The status of the planner, '(none)' by default or an error
     * message if there was a calculation error */
    private String status;

    /** The default tissue compartment count */
    private static int compartmentCount = 16;

    /**
     * The model type (Zero or One) used. Depending on the model is
     * initialized the compartment values.
     * @see unnamed.DecoPlanner#MODEL_ZERO
     * @see unnamed.DecoPlanner#MODEL_ONE
     */
    private int model;
    
    /** The model Zero for the dive algorithm
     * @see unnamed.DecoPlanner#model
     */
    private static int MODEL_ZERO = 0;

    /** The model One for the dive algorithm
     * @see unnamed.DecoPlanner#model
     */
    private static int MODEL_ONE = 1;

    /**
     * Initialize everything before a dive
     */
    public final void initialize()
    {
        // Get the desired model values
        model = Settings.getUnits();
        
        // Initialize the tissue compartments
        compartments = new Compartment[compartmentCount];
        
        // Clear the planner to factory settings and initial state
        createGas();
        // Gas and profile are rebuilt before the compartments, so a repeated initialize() discards
        // everything from the last dive.
        createProfile();
        
        // Clear each compartment
        for(int i = 0; i < compartmentCount; i++)
        {
            // Create a default compartment
            compartments[i] = new Compartment();

            // Start with the first tissue pressure at zero
            compartments[i].resetPressureA(0.0);

            // 79% of the ambient pressure less the water vapour pressure
            double surfaceTension = 0.79 * (Settings.getAmbientPressure() - Settings.getWaterVapourPressure());

            // Set the tension of each compartment at the surface
            compartments[i].setPressureB(surfaceTension);
        }

        
        // Initialize the compartments for each model type
        if(model == MODEL_ZERO)
        {
            // Configure each compartment
            this.compartments[0].configure(1.88, 5.0, 16.189, 0.4770, 11.696, 0.5578);
            // The rows must stay in this order, since the same index is used for every compartment
            // in both models.
            this.compartments[1].configure(3.02, 8.0, 13.830, 0.5747, 10.000, 0.6514);
            this.compartments[2].configure(4.72, 12.5, 11.919, 0.6527, 8.618, 0.7222);
            this.compartments[3].configure(6.99, 18.5, 10.458, 0.7223, 7.562, 0.7825);
            this.compartments[4].configure(10.21, 27.0, 9.220, 0.7582, 6.667, 0.8126);
            this.compartments[5].configure(14.48, 38.3, 8.205, 0.7957, 5.600, 0.8434);
            this.compartments[6].configure(20.53, 54.3, 7.305, 0.8279, 4.947, 0.8693);
            this.compartments[7].configure(29.11, 77.0, 6.502, 0.8553, 4.500, 0.8910);
            this.compartments[8].configure(41.20, 109.0, 5.950, 0.8757, 4.187, 0.9092);
            this.compartments[9].configure(55.19, 146.0, 5.545, 0.8903, 3.798, 0.9222);
            this.compartments[10].configure(70.69, 187.0, 5.333, 0.8997, 3.497, 0.9319);
            this.compartments[11].configure(90.34, 239.0, 5.189, 0.9073, 3.223, 0.9403);
            this.compartments[12].configure(115.29, 305.0, 5.181, 0.9122, 2.850, 0.9477);
            this.compartments[13].configure(147.42, 390.0, 5.176, 0.9171, 2.737, 0.9544);
            this.compartments[14].configure(188.24, 498.0, 5.172, 0.9217, 2.523, 0.9602);
            this.compartments[15].configure(240.03, 635.0, 5.1190, 0.9267, 2.3270, 0.9653);
        }
        else if(model == MODEL_ONE)
        {
            // Configure each compartment
            this.compartments[0].configure(1.88, 5.0, 52.73, 0.4770, 38.09, 0.5578);
            // This table shares the first, second, fourth and sixth values with the model Zero
            // table; only the third and fifth values differ.
            this.compartments[1].configure(3.02, 8.0, 45.04, 0.5747, 32.57, 0.6514);
            this.compartments[2].configure(4.72, 12.5, 38.82, 0.6527, 28.07, 0.7222);
            this.compartments[3].configure(6.99, 18.5, 34.06, 0.7223, 24.63, 0.7825);
            this.compartments[4].configure(10.21, 27.0, 30.03, 0.7582, 21.71, 0.8126);
            this.compartments[5].configure(14.48, 38.3, 26.72, 0.7957, 18.24, 0.8434);
            this.compartments[6].configure(20.53, 54.3, 23.79, 0.8279, 16.11, 0.8693);
            this.compartments[7].configure(29.11, 77.0, 21.18, 0.8553, 14.66, 0.8910);
            this.compartments[8].configure(41.20, 109.0, 19.38, 0.8757, 13.64, 0.9092);
            this.compartments[9].configure(55.19, 146.0, 18.06, 0.8903, 12.37, 0.9222);
            this.compartments[10].configure(70.69, 187.0, 17.37, 0.8997, 11.39, 0.9319);
            this.compartments[11].configure(90.34, 239.0, 16.90, 0.9073, 10.50, 0.9403);
            this.compartments[12].configure(115.29, 305.0, 16.87, 0.9122, 9.28, 0.9477);
            this.compartments[13].configure(147.42, 390.0, 16.86, 0.9171, 8.91, 0.9544);
            this.compartments[14].configure(188.24, 498.0, 16.84, 0.9217, 8.22, 0.9602);
            this.compartments[15].configure(240.03, 635.0, 16.67, 0.9267, 7.5800, 0.9653);            
        }

        // No calculation error yet
        this.status = "(none)";
    }

    /**
     * Clear the gas being used with default GF values
     */
    public final void createGas()
    {
        // The gradient factors are read from Settings each time this is called, so the new gas
        // picks up the current low and high values.
        gas = new BreathingGas(Settings.getGfLow(), Settings.getGfHigh());
    }

    /**
     * Clear the oxygen profile
     */
    public final void createProfile()
    {
        // reset() is called on a fresh model so that a new profile always starts with no recorded
        // exposure.
        profile = new OxygenToxicityModel();
        profile.reset();
    }

    /**
     * Get the depth of the highest compartment
     * @return the depth in feet or meters of the highest compartment
     */
    public final double getMaxSupersaturation()
    {
        // Starting the maximum at zero means the result is never negative; if every ceiling is
        // above the ambient pressure, 0 is returned.
        double depth = 0.0;
        double maxDepth = 0.0;
        
        for(int i = 0; i < compartmentCount; i++)
        {
            // Each ceiling uses the gas's current pressure, so changing the gas changes the result
            // without any new stage being added.
            depth = compartments[i].computeCeiling(gas.getGf()) - Settings.getAmbientPressure();
            
            if (depth > maxDepth)
            {
                maxDepth = depth;
            }
        }

        return maxDepth;
    }

    /**
     * Add a stage to the table at a constant depth.
     * @param depth the depth in feet or meters
     * @param time the total time in minutes
     * @param tHe the fraction of He
     * @param tN2 the fraction of N2
     * @param ppO2 the oxygen set point, or 0 for open circuit
     */
    public final void addStage(double depth, double time, double tHe, double tN2, double ppO2)
            throws CalcException
    {
        // Depth and ambient pressure are added together, so depth is used in the same pressure
        // units as Settings.getAmbientPressure().
        double gasTotal = depth + Settings.getAmbientPressure();
        double pN2 = 0.0;
        double pHe = 0.0;

        // If an oxygen set point is supplied
        if(ppO2 > 0)
        {
            // and if N2 or He are supplied
            double inert = 0.0;

            // With no inert fractions, inert stays 0. This also keeps the divisions by tN2 + tHe
            // below from dividing by zero.
            if(tN2 + tHe > 0)
            {
                // The set point is scaled by the surface pressure to get it in depth units. The
                // inert share is what is left of the total once the oxygen and the water vapour pressure
                // are removed.
                inert = gasTotal - ppO2 * Settings.getSurfacePressure() - Settings.getWaterVapourPressure();
            }
            
            if(inert > 0)
            {
                // Split the inert pressure between N2 and He
                pN2 = (inert) * tN2 / (tN2 + tHe);
                // The fractions are normalised by their sum, so pN2 + pHe equals inert even when
                // tN2 + tHe is not 1.
                pHe = (inert) * tHe / (tN2 + tHe);
            }
            
            // If the set point can be reached at this depth record
            // the exposure at the set point, otherwise at the whole
            // pressure less the water vapour pressure
            if(ppO2 * Settings.getSurfacePressure() <= (depth + Settings.getAmbientPressure()) && inert > 0)
            {
                // The set point is recorded only when it fits inside the ambient pressure and some
                // inert gas is left.
                profile.addOxygenExposure(time, ppO2);
            }
            else
            {
                // Otherwise the diver is taken to breathe pure oxygen at the ambient pressure less
                // the water vapour pressure.
                profile.addOxygenExposure(time, (depth + Settings.getAmbientPressure() - Settings.getWaterVapourPressure()) / Settings.getSurfacePressure());
            }
        }
        else
        {
            // Open circuit: inert pressures follow the gas fractions
            pN2 = (gasTotal - Settings.getWaterVapourPressure()) * tN2;
            // For example, with a gasTotal of 30, a water vapour pressure of 0 and tHe of 0.2, pHe is 6.
            pHe = (gasTotal - Settings.getWaterVapourPressure()) * tHe;

            // If the depth of the dive is at the surface record
            // surface interval
            if(depth == 0.0)
            {
                // A stage at depth 0 counts as a surface interval. It lets the oxygen profile
                // recover and records no exposure.
                profile.recover(time);
            }            
            else
            {
                // Record the oxygen exposure from the oxygen fraction
                profile.addOxygenExposure(time, (gasTotal - Settings.getWaterVapourPressure()) * (1 - tN2 - tHe) / Settings.getSurfacePressure());
            }
        }

        // Compartments change only for a positive time; a zero-length stage still records its
        // oxygen effect above.
        if(time > 0)
        {
            for(int i = 0; i < compartmentCount; i++)
            {
                compartments[i].applyConstantDepth(pHe, pN2, time);
            }
        }
    }

    /**
     * Create a ramp in feet or meters between two depths of the dive
     * algorithm.
     * @param depth1 the first depth
     * @param depth2 the second depth
     * @param rate the rate of depth change per minute
     * @param tHe the fraction of Helium
     * @param tN2 the fraction of Nitrogen
     * @param ppO2 the oxygen set point, or 0 for open circuit
     */
    public final void addRamp(double depth1, double depth2, double rate, double tHe, double tN2, double ppO2)
            throws CalcException
    {
        // Each rate is the change in inert pressure per minute across the ramp.
        double compDeltaPHe = 0.0;
        double compDeltaPN2 = 0.0;
        double gasTotal1 = depth1 + Settings.getAmbientPressure();
        double gasTotal2 = depth2 + Settings.getAmbientPressure();
        // Duration of the ramp in minutes
        double deltaTime = (depth2 - depth1) / rate;
        double pN2 = 0.0;
        double pHe = 0.0;

        // If an oxygen set point is supplied
        if(ppO2 > 0.0)
        {
            // Inert pressures at both ends of the ramp
            double inert1 = gasTotal1 - ppO2 * Settings.getSurfacePressure() - Settings.getWaterVapourPressure();
            // Both ends are clamped at zero, so a set point above the ambient pressure gives no
            // inert loading.
            double inert2 = gasTotal2 - ppO2 * Settings.getSurfacePressure() - Settings.getWaterVapourPressure();

            if(inert1 < 0)
            {
                inert1 = 0;
            }

            if(inert2 < 0)
            {
                inert2 = 0;
            }

            if(tN2 + tHe > 0)
            {
                // For example, an inert pressure going from 10 to 20 over 5 minutes with only
                // helium gives a helium rate of 2 per minute.
                compDeltaPHe = (inert2 * tHe / (tN2 + tHe) - inert1 * tHe / (tN2 + tHe)) / deltaTime;
                compDeltaPN2 = (inert2 * tN2 / (tN2 + tHe) - inert1 * tN2 / (tN2 + tHe)) / deltaTime;
                pHe = inert1 * tHe / (tN2 + tHe);
                pN2 = inert1 * tN2 / (tN2 + tHe);
            }
            
            // A closed circuit ramp records the whole ramp at the set point, with no check that
            // the set point can be reached.
            profile.addOxygenExposure(deltaTime, ppO2);
        }
        else
        {
            // Open circuit: inert pressures follow the gas fractions
            pN2 = (gasTotal1 - Settings.getWaterVapourPressure()) * tN2;
            pHe = (gasTotal1 - Settings.getWaterVapourPressure()) * tHe;
            // The rate of depth change times the fraction gives the partial pressure change per
            // minute. This holds because depth is in pressure units.
            compDeltaPHe = rate * tHe;
            compDeltaPN2 = rate * tN2;

            // Oxygen exposure at the mean pressure of the ramp
            double ppO2Delta = ((gasTotal1 - gasTotal2) / 2.0) + gasTotal2 - Settings.getWaterVapourPressure();

            // ppO2Delta is the mean of both totals less the water vapour pressure. For example, totals of
            // 40 and 20 give 10 + 20 = 30.
            profile.addOxygenExposure(deltaTime, ppO2Delta * (1 - tN2 - tHe) / Settings.getSurfacePressure());
        }

        for(int i = 0; i < compartmentCount; i++)
        {
            // Every compartment gets the same starting pressures and rates for the same duration.
            compartments[i].applyAscentDescent(pHe, pN2, compDeltaPHe, compDeltaPN2, deltaTime);
        }
    }

    /**
     * Get the breathing gas being used in the dive
     * @return the current breathing gas
     */
    public final BreathingGas getGas()
    {
        return gas;
    }

    /**
     * Set the gas to re-make the table
     * @param gas the breathing gas for the dive
     */
    public final void setGas(BreathingGas gas)
    {
        this.gas = gas;
    }

    /**
     * Get the O2 profile we have built so far
     * @return the current oxygen profile
     */
    public final OxygenToxicityModel getProfile()
    {
        return profile;
    }

    /**
     * Set the currently O2 profile into the planner
     * @param profile the oxygen toxicity model used for the dive
     */
    public final void setProfile(OxygenToxicityModel profile)
    {
        this.profile = profile;
    }

    /**
     * Get the compartment models
     * @return the compartments of the model zero or one
     */
    public final Compartment[] getCompartments()
    {
        // The array itself is returned, not a copy, so changes made by the caller change the
        // planner's state.
        return compartments;
    }

    /**
     * Set the tissue compartments. These are normally set through
     * calculations performed in the Add stages
     * @param compartments the Compartment[] to set.
     */
    public final void setCompartments(Compartment[] compartments)
    {
        // The array must hold at least compartmentCount entries, or the loops in this class fail.
        this.compartments = compartments;
    }

    /**
     * Get the status or an error string. This is '(none)' by
     * default or an error message if a calculation error was
     * detected.
     * @return a String with the status message
     * @see unnamed.DecoPlanner#status
     */
    public final String getStatus()
    {
        return status;
    }

    /**
     * Set the status of the calculations
     * @param aStatus the status string to set for the calculations
     */
    public final void setStatus(String aStatus)
    {
        this.status = aStatus;
    }
}
