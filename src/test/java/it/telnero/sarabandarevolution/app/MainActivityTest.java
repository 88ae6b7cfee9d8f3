package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import it.telnero.sarabandarevolution.utilities.MyApplication;

import org.junit.Test;

public class MainActivityTest extends HostTest {
    @Test
    public void startOpensTheMenuAndRestoresNoPurchase() {
        MainActivity activity = launch();

        assertEquals(activity.getString(R.string.main_play), ((Button) activity.findViewById(R.id.buttonPlay)).getText().toString());
        assertNotNull(activity.findViewById(R.id.buttonChallenges));
        assertNotNull(activity.findViewById(R.id.buttonRecords));
        assertNotNull(activity.findViewById(R.id.buttonSettings));

        MyApplication app = (MyApplication) activity.getApplication();
        assertNotNull(app.getBillingClient());
        // A null purchase for premium_account shows that the restore run by launch() found nothing
        // to bring back.
        assertNull(app.getBillingClient().getPurchase("premium_account"));
        assertFalse(app.getPremium());
        assertFalse(app.getAdsRemoved() || app.getBillingReady() || app.getDailyChallengesUnlocked() || app.getDifficultLevelUnlocked());
    }
}
