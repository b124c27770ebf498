package com.talrifen.inaralights;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.SmsManager;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnquiryFragmentTest {

    private MainActivity enquire() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mobile_no)).setText("5550199");
        ((EditText) activity.findViewById(R.id.enter_message)).setText("Price of lamps?");
        activity.findViewById(R.id.enquire).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100100", sms.getDestinationAddress());
        assertEquals("I am Asha\n Message : Price of lamps?\n My No : 5550199", sms.getText());
        return activity;
    }

    @Test
    public void grantedSendsOneSmsAndThanks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        enquire();
        assertEquals("Thank you for Enquiry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notGrantedAsksWithCode10AndStillSends() {
        ShadowActivity.PermissionsRequest request = shadowOf(enquire()).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.SEND_SMS}, request.requestedPermissions);
        assertEquals(10, request.requestCode & 0xff);
    }
}
