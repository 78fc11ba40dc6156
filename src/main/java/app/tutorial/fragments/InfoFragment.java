/*
 * Supplies the view for a static tutorial page by inflating the b_fragment layout unattached,
 * because the fragment manager attaches the returned view itself.
 */
package app.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belbenor.unseen.bluedoubletick.R;

public class InfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b_fragment,container,false);
    }
}
