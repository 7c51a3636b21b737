/*
 * Lists recorded voice messages, each row showing its duration, an animated speaker icon and an
 * optional delete button. Row taps and delete taps go to a VoiceItemClickListener with the item
 * and its position. The adapter itself only stops and rewinds the animations of the rows not
 * tapped, leaving the tapped one to the listener. delItem and addData change the list, drop the
 * collected animations and rebind all rows so that drawableList is rebuilt.
 */
package com.privevan.yc.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.R;
import com.privevan.yc.fragment.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.VoiceViewHolder> {
    /**
     * Holds the caller's list object, which delItem and addData change in place.
     */
    private List<ChatBean> list;
    VoiceItemClickListener voiceItemClickListener;
    private Context context;
    private boolean readOnly = false;
    /**
     * Each bound holder's animation, held once, so that the other items' animations can be
     * stopped. Entries are matched by identity, not by adapter position.
     */
    List<AnimationDrawable> drawableList = new ArrayList<>();


    public VoiceAdapter(List<ChatBean> list, VoiceItemClickListener voiceItemClickListener, Context context, boolean readOnly) {
        this.list = list;
        // When readOnly is true, the delete buttons are hidden.
        this.readOnly = readOnly;
        this.context = context;
        this.voiceItemClickListener = voiceItemClickListener;
    }

    /**
     * Leaves readOnly false, so delete buttons stay visible.
     */
    public VoiceAdapter(List<ChatBean> list, VoiceItemClickListener voiceItemClickListener, Context context) {
        this.list = list;
        this.context = context;
        this.voiceItemClickListener = voiceItemClickListener;
    }

    public class VoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_del;
        ImageView voice_iv;
        RelativeLayout ll_message;
        TextView tv_time;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            ll_message = (RelativeLayout) itemView.findViewById(R.id.ll_message);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            voice_iv = (ImageView) itemView.findViewById(R.id.voice_iv);
        }
    }

    @Override
    public VoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_adapter_item, parent, false);
        return new VoiceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VoiceViewHolder holder, int position) {
        ChatBean chatBean = list.get(position);
        // The duration is joined directly with the voice_symbol string resource.
        holder.tv_time.setText(chatBean.getDrution() + context.getResources().getString(R.string.voice_symbol));
        // voice_iv's background in the item layout must be an AnimationDrawable, or this cast
        // throws.
        AnimationDrawable drawable = (AnimationDrawable) holder.voice_iv.getBackground();
        // A recycled holder brings back the same drawable, so this check keeps one entry per
        // drawable.
        if (!drawableList.contains(drawable)) {
            drawableList.add(drawable);
        }
        // 播放当前项，其余项的动画停止并复位
        holder.ll_message.setOnClickListener((View view) -> {
                for (int i = 0; i < drawableList.size(); i++) {
                    // Entries are matched by identity with this holder's animation, not by
                    // adapter position.
                    if (drawableList.get(i) == drawable) {
                        if (voiceItemClickListener != null) {
                            // position is the index at bind time; delItem and addData rebind every
                            // row, so it matches the list after those calls.
                            voiceItemClickListener.playVoice(chatBean, position, drawableList.get(i));
                        }
                    } else {
                        drawableList.get(i).stop();
                        drawableList.get(i).selectDrawable(0);
                    }
                }

        });

        // Only hidden, never shown again; readOnly is fixed at construction, so recycled rows stay
        // consistent.
        if (readOnly) {
            holder.iv_del.setVisibility(View.GONE);
        }

        holder.iv_del.setOnClickListener((View v) -> {
            if (voiceItemClickListener != null) {
                // Only notifies the listener; the row stays until delItem(pos) is called on the
                // adapter.
                voiceItemClickListener.delItem(chatBean, position);
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    //删除语音项
    public void delItem(int pos) {
        // Throws IndexOutOfBounds if pos is outside the list. Clearing the animations makes the
        // full rebind collect them again.
        list.remove(pos);
        drawableList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and, like delItem, forces a full rebind that collects the animations
     * again.
     */
    public void addData(ChatBean chatItem) {
        list.add(chatItem);
        drawableList.clear();
        notifyDataSetChanged();
    }

    public interface VoiceItemClickListener {
        void playVoice(ChatBean chatBean, int pos, AnimationDrawable animationDrawable);

        void delItem(ChatBean chatBean, int pos);

    }
}
