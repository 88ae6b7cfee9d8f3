/*
 * Declares an empty FragmentActivity with no behaviour of its own.
 */
package it.telnero.sarabandarevolution.app;

import androidx.fragment.app.FragmentActivity;

public class PickFriendsActivity extends FragmentActivity {
}
