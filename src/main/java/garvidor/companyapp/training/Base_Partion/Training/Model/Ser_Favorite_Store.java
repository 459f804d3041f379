package garvidor.companyapp.training.Base_Partion.Training.Model;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Same {status, msg} answer as Ser_Status_Change. */
public class Ser_Favorite_Store extends Ser_Status_Change {
}
