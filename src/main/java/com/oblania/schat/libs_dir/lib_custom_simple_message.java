/*
 * Shows a dialog whose message is rendered from HTML with tappable links. The user can copy the
 * message text to the clipboard by long-pressing it or with a copy button, and can close the
 * dialog with a close icon or an OK button.
 */
package com.oblania.schat.libs_dir;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;

public class lib_custom_simple_message  {
    public static void ShowCustomMessage(final Context context, final String title, final String Msg) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_message);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setTitle(title);
        TextView text = (TextView) dialog.findViewById(R.id.simpleMessage_dlg_text);
        // The message is rendered from HTML, so markup such as links and bold text is shown
        // formatted.
        text.setText(Functions.fromHtml(
                Msg));
        // LinkMovementMethod makes links inside the rendered text respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label. The copied content is the rendered
                // message.
                ClipData clip = ClipData.newPlainText("fat burner", Functions.fromHtml(Msg));
                clipboard.setPrimaryClip(clip);
                Functions.showmessage(context.getResources().getString(R.string.lang_Copy), context);
                return false;
            }
        });


        TextView tv_title = (TextView) dialog.findViewById(R.id.simpleMessage_dlg_tv_title);
        tv_title.setText(title);

        ImageView btn_Close = (ImageView) dialog.findViewById(R.id.simpleMessage_dlg_btn_Close);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView btn_copy_to_clip = (TextView) dialog.findViewById(R.id.simpleMessage_dialog_btn_copy_to_clip);
        btn_copy_to_clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("fat burner", Functions.fromHtml(Msg));
                clipboard.setPrimaryClip(clip);
                Functions.showmessage(context.getResources().getString(R.string.lang_Copy), context);
                dialog.dismiss();
            }
        });

        TextView dialogButton = (TextView) dialog.findViewById(R.id.simpleMessage_dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK and the close icon both only dismiss the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
