/*
 * Shows the a_fragment layout and makes links inside its privacy text respond to taps.
 */
package app.tutorial.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbenor.unseen.bluedoubletick.R;

public class PrivacyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_fragment,container,false);
        TextView textView1= view.findViewById(R.id.textPrivacy);
        // LinkMovementMethod routes taps on link spans in this TextView to those links; without it
        // the links would still be drawn but would not respond.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
