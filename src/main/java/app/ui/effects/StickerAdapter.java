/*
 * Adapter that shows a fixed array of sticker drawable resource ids as image cells and recycles
 * row views through a holder kept in the view's tag.
 */
package app.ui.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solletix.mbitphotomakers.createeffect.R;

public class StickerAdapter extends BaseAdapter {

    public int stickerIds[];
    public LayoutInflater inflater;

    public StickerAdapter(Context context, int[] stickerIds) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.stickerIds = stickerIds;

    }

    public int getCount() {
        return stickerIds.length;
    }

    public Object getItem(int i) {
        // Returns the boxed resource id at that position.
        return stickerIds[i];
    }

    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    public View getView(int index, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Only a fresh view is inflated and searched; recycled views reuse the holder stored in
        // their tag and skip findViewById.
        if (view == null) {
            view = inflater.inflate(
                    R.layout.adapter_sticker_item, viewGroup, false);
            vh = new ViewHolder();
            vh.stickerView = view.findViewById(R.id.img_sticker);
            vh.lockedView = view.findViewById(R.id.locked_view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.stickerView.setImageResource(stickerIds[index]);
        // The lock overlay is hidden for every sticker.
        vh.lockedView.setVisibility(View.INVISIBLE);

        return view;
    }

    private class ViewHolder {
        public ImageView stickerView;
        public ImageView lockedView;

    }
}
