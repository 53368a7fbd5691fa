/*
 * Hosts a RamBoosterFragment and forwards the launching intent's "boost" extra to it as the
 * fragment's "boost" argument.
 */
package com.gardatix.cleaner.storage.booster.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.ui.fragments.RamBoosterFragment;

public class RamBoosterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_booster);
        loadRamBoosterFragment();
    }

    public void loadRamBoosterFragment() {
        RamBoosterFragment fragment = new RamBoosterFragment();
        Bundle bundle = new Bundle();
        // When the extra is absent, getStringExtra returns null and that null is stored.
        bundle.putString("boost",getIntent().getStringExtra("boost"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack("ramBooster").replace(R.id.container, fragment, "ramBooster").commit();
    }
    @Override
    public void onBackPressed() {
        // super pops the fragment's back stack entry, and finish then closes the activity, so it
        // never stays open with an empty container.
        super.onBackPressed();
        finish();
    }
}
