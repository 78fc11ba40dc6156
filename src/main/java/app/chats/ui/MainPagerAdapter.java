/*
 * Supplies three tutorial fragments to a ViewPager, creating a fresh fragment for whichever
 * position is requested.
 */
package app.chats.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.tutorial.fragments.InfoFragment;
import app.tutorial.fragments.PermissionFragment;
import app.tutorial.fragments.PrivacyFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Kept in step with getItem, where every position above 1 maps to PermissionFragment.
        return 3;
    }

    /**
     * The tutorial pages in order: info, privacy, then the permission steps.
     */
    @Override
    public Fragment getItem(int position) {
        // The nested ternary picks by position and falls through to PermissionFragment for 2 or
        // any other value.
        return position == 0 ? new InfoFragment() : position == 1 ? new PrivacyFragment() : new PermissionFragment();
    }
}
