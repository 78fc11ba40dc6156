package app.chats.ui;

import a.n.d.q;
import a.n.d.v;

import android.content.Context;

public class MainPagerAdapter extends v {
    public MainPagerAdapter(Context context, q fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Returns the fixed value 3 regardless of any pager state.
     */
    @Override
    public int a() {
        return 3;
    }
}
