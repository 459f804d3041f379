package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Logout callbacks shared by the screens whose requests can come back 401.
 */
public interface UnauthorizedView {
    /**
     * A screen that can receive a 401 must implement all six callbacks, because an interface gives
     * no defaults here.
     */
    void Responce_logout(Ser_Status_Change data);

    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void onFailure_logout(String failureMessage);

    void onServerFailure_logout(Ser_Status_Change data);
}
