/*
 * Feeds a RecyclerView from a list of SpeechData, inflating custom_recycleview once per view
 * holder and filling its language name, text and flag on each bind. The list is kept by reference,
 * so callers that change it must notify the adapter for the count and rows to update.
 */
package com.rennerix.dev.mzztranslator.classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.rennerix.dev.mzztranslator.R;

import java.util.List;

public class SpeechAdapter extends RecyclerView.Adapter<SpeechAdapter.CustomViewHolder> {

    private List<SpeechData> speechDataList;

    public SpeechAdapter(List<SpeechData> speechDataList) {
        this.speechDataList = speechDataList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycleview, parent, false);


        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        SpeechData pojo = speechDataList.get(position);

        holder.languageName.setText(pojo.languageName);
        holder.text.setText(pojo.text);
        // flag_id must be a real drawable id; 0, which Flag returns for an unknown country code,
        // makes getDrawable throw.
        holder.to_flag.setImageDrawable(holder.to_flag.getContext().getResources().getDrawable(pojo.flag_id));


    }

    @Override
    public int getItemCount() {

        return speechDataList.size();
    }



    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public TextView languageName;
        public CircularImageView to_flag;

        public CustomViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.text);
            languageName = view.findViewById(R.id.languageName);
            to_flag = view.findViewById(R.id.to_flag);


        }
    }

}
