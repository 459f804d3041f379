package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Same {status, msg} answer as Ser_Status_Change. */
public class Ser_Message_Store extends Ser_Status_Change {
}
