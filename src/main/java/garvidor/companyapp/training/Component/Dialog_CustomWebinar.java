package garvidor.companyapp.training.Component;

import android.content.Context;

/**
 * The same dialog as Dialog_Custom, built first and given its ok / cancel listeners later through
 * setlisntener.
 */
public class Dialog_CustomWebinar extends Dialog_Custom {
    public Dialog_CustomWebinar(Context context) {
        // The buttons do nothing until setlisntener is called.
        super(context, null, null);
    }
}
