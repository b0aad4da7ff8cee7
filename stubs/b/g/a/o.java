package b.g.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the crop library's crop fragment, under its shrunk name. Y is the host's callback,
 * g0 the crop view, r0 the view that blocks touches while cropping, s0 and t0 the output format
 * and quality; c_2 is a result (a: code, b: data).
 */
public class o extends Fragment {
    public v Y;
    public CropImageView g0;
    public View r0;
    public Bitmap.CompressFormat s0;
    public int t0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Y = (v) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows only the source, while the library's fragment layout adds the crop frame and
        // controls.
        FrameLayout root = new FrameLayout(getActivity());
        g0 = new CropImageView(getActivity(), getArguments());
        s0 = g0.format;
        t0 = g0.quality;
        r0 = new View(getActivity());
        root.setBackgroundColor(Color.BLACK);
        root.addView(g0);
        root.addView(r0);
        return root;
    }

    public static class c_2 {
        public int a;
        public Intent b;

        public c_2(int a, Intent b) {
            this.a = a;
            this.b = b;
        }
    }
}
