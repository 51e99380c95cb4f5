/*
 * Shows a full-window progress dialog with no title, a transparent window background and the
 * localized please-wait text, and the user cannot cancel it. Each call to show builds a new Dialog
 * and replaces the stored one, so dismiss and getDialog act on the most recent dialog. Before the
 * first show the dialog field is null.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

public class AdLoader {
    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    private String loadingMessage = "Please wait...";

    public AdLoader(Context context) {
        this.context = context;
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog = new Dialog(context,R.style.Custom_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        dialog.setContentView(R.layout.progress_lyt);
        messageView = dialog.findViewById(R.id.loading_dialog_txt);
        messageView.setText(MainActivity.mainActivity.getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
    }

}
