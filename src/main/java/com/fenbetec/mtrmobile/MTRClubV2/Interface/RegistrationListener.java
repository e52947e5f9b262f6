/*
 * Contract for a registration flow with numbered steps: moving and tracking the step, saving and
 * reading string parameters, and triggering registration.
 */
package com.fenbetec.mtrmobile.MTRClubV2.Interface;

import java.util.HashMap;

public interface RegistrationListener {
    void nextStep(int step);
    void registration();
    void setCurrentStep(int step);
    int getCurrentStep();
    void saveParams(HashMap<String, String> params);
    HashMap<String, String> getParams_2();
}
