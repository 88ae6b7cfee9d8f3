package it.telnero.sarabandarevolution.app;

import androidx.fragment.app.c_2;

/**
 * No behaviour of its own; everything comes from the base class.
 */
public class PickFriendsActivity extends c_2 {
}
