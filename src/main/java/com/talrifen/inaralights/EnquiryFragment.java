/*
 * Collects a name, a mobile number and a message from its layout and sends them together as one
 * SMS to the fixed toNumber. Tapping the button checks the SEND_SMS permission. If it is granted,
 * the message goes at once. On Android M and later the user is asked first, and
 * onRequestPermissionsResult sends on a grant. On older versions it sends directly. sendSMS reads
 * the three fields only at send time and reports success, or the exception message, in a toast.
 */
package com.talrifen.inaralights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class EnquiryFragment extends Fragment {
    /**
     * Recipient of every enquiry; the number the user types goes into the message body, not the
     * destination.
     */
    final String toNumber = "5550100100";
    private String phoneNo;
    private String name, message;
    private EditText userNo, userName, userMessage;
    private Button enq;

    public EnquiryFragment() {
        // Required empty public constructor
    }

    public static EnquiryFragment newInstance() {
        return new EnquiryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_enquiry, container, false);
        // These fields are assigned here and read in sendSMS, so sending relies on onCreateView
        // having run first.
        userNo = v.findViewById(R.id.mobile_no);
        userName = v.findViewById(R.id.name);
        userMessage = v.findViewById(R.id.enter_message);

        enq = v.findViewById(R.id.enquire);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
                    sendSMS();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Request code 10 must match the check in onRequestPermissionsResult,
                        // which is where sending resumes after the user answers.
                        requestPermissions(new String[] {Manifest.permission.SEND_SMS}, 10);
                    } else {
                        // Before M, permissions are granted at install time, so no runtime request
                        // is made.
                        sendSMS();
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because a single permission is requested; a denial or
        // an empty result sends nothing and shows nothing.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendSMS();
        }
    }

    public void sendSMS() {
        phoneNo = userNo.getText().toString();
        name = userName.getText().toString();
        message = userMessage.getText().toString();
        message = "I am " + name + "\n Message : " + message + "\n My No : " + phoneNo;

        try {
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits text too long for one SMS into parts; the null intents mean no
            // sent or delivery callbacks are received.
            smsManager.sendMultipartTextMessage(toNumber, null, smsManager.divideMessage(message), null, null);
            Toast.makeText(getActivity().getApplicationContext(), "Thank you for Enquiry", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // On failure the exception message replaces the thank-you toast, and the stack trace
            // goes to the log.
            Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}
