/*
 * Shows a confirmation dialog and, on send, hands an e-mail with the given recipients, subject and
 * body to a mail app through a system chooser. The data travels in the fragment's arguments
 * bundle, set by newInstance and read back in the send button's handler, so it lasts through
 * recreation by the framework.
 */
package com.galviza.android.bar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class EmailDialogFragment extends DialogFragment {
    private static final String EXTRA_RECIPIENTS = "recipients";
    private static final String EXTRA_BODY = "body";
    private static final String EXTRA_SUBJECT = "subject";

    
    /**
     * Convenience factory method that stores the e-mail data as fragment arguments.
     */
    public static EmailDialogFragment newInstance(String[] recipients, String body, String subject) {
        EmailDialogFragment frag = new EmailDialogFragment();
        
        Bundle args = new Bundle();
        args.putStringArray(EXTRA_RECIPIENTS, recipients);
        args.putString(EXTRA_BODY, body);
        args.putString(EXTRA_SUBJECT, subject);
        frag.setArguments(args);

        return frag;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Choosing send builds the message, while cancel does nothing beyond the dialog's own
        // dismissal.
        return new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.icon)
                .setMessage(R.string.email_dialog_body)
                .setTitle(R.string.email_dialog_title)
                .setPositiveButton(R.string.email_dialog_send_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                /* Create the Intent */
                                final Intent msg = new Intent(Intent.ACTION_SEND);

                                /* Fill it with Data */

                                // Get any arguments we passed in
                                Bundle args = getArguments();
                                
                                // The arguments must come from newInstance; otherwise getArguments
                                // yields no bundle here.
                                msg.putExtra(Intent.EXTRA_EMAIL, args.getStringArray(EXTRA_RECIPIENTS));
                                msg.putExtra(Intent.EXTRA_SUBJECT, args.getString(EXTRA_SUBJECT));
                                msg.putExtra(Intent.EXTRA_TEXT, args.getString(EXTRA_BODY));

                                // The message MIME type narrows the chooser to apps that handle
                                // e-mail.
                                msg.setType("message/rfc822");

                                /* Send it off to the activity */
                                getActivity().startActivity(Intent.createChooser(msg, "Send E-mail"));
                            }
                        })
                .setNegativeButton(R.string.email_dialog_cancel_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                /* User clicked Cancel */
                            }
                        }).create();
    }
}
