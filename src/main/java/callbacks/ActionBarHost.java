package callbacks;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;

/**
 * An activity whose screens show or hide its action bar and read its intent.
 */
public interface ActionBarHost {
    ActionBar getHostActionBar();

    Intent getIntent();
}
