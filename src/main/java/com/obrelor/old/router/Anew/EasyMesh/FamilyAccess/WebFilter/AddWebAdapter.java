/*
 * Adapts an editable list of website entries to a RecyclerView that always ends with an add row
 * and a save button row. Website rows show each entry's url and write edits back to it, and their
 * remove icon deletes the entry. The add row reports the current entry count to an
 * IAddClickListener, and the save row calls an IButtonListener. updateUrls fills the list,
 * addWebsite grows it and getWebsite reads it back as strings, and all of them work on the datas
 * list inherited from the base adapter.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddWebAdapter extends RecyclerViewBaseAdapter<RecyclerView.ViewHolder, AddWebAdapter.Website> {
    /**
     * These are view type codes. Website rows use 0, the value getItemViewType starts from.
     */
    private static final int VIEW_ADD = 1;
    private static final int VIEW_BUTTON = 2;
    private IAddClickListener mAddClickListener;


    public AddWebAdapter(ArrayList<Website> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            // Keeps RecyclerView from reusing this holder for another position, so the text set
            // here stays with this holder's row.
            holder1.setIsRecyclable(false);
            holder1.mEtWebsite.setText(datas.get(position).url);
            // With a single entry the remove icon is hidden, so the last remaining row cannot be
            // removed through it.
            if (datas.size() == 1) {
                holder1.mIvRemove.setVisibility(View.INVISIBLE);
            } else {
                holder1.mIvRemove.setVisibility(View.VISIBLE);
            }
            // Making the row container focusable and requesting focus pulls focus onto the row as
            // it binds.
            holder1.itemView.setFocusable(true);
            holder1.itemView.setFocusableInTouchMode(true);
            holder1.itemView.requestFocus();
        }
    }

    @Override
    protected void bindClick(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.mEtWebsite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is written straight into the entry at the bound position, so
                    // getWebsite returns what is on screen without a separate copy step.
                    datas.get(position).url = editable.toString();
                }
            });
            holder1.mEtWebsite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // The keyboard action moves focus to the next focusable view below, if there
                    // is one. Returning true marks the action as handled.
                    View next = v.focusSearch(View.FOCUS_DOWN);
                    if (next!=null) {
                        next.requestFocus(View.FOCUS_DOWN);
                    }
                    return true;
                }
            });
            holder1.mIvRemove.setOnClickListener(view -> {
                // Removes the entry and redraws every row, which also rebinds positions and the
                // remove icon's visibility.
                datas.remove(position);
                notifyDataSetChanged();
            });
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            addHolder.mAddClickLayout.setOnClickListener(v -> {
                if (mAddClickListener != null) {
                    // Passes the number of entries rather than the adapter position. The activity
                    // compares it against its limit of 10.
                    mAddClickListener.onClick(datas.size());
                }
            });

        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder holder1 = (ButtonViewHolder) holder;
            holder1.mBtnSave.setOnClickListener((view) -> {
                if (mButtonListener != null) mButtonListener.onClickButton();
            });
        }
    }


    /**
     * Inflates one of three layouts by view type. Any type other than the two codes gets a website
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_BUTTON) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_add_website_button_layout, parent, false);
            holder = new ButtonViewHolder(view);
        } else if (viewType == VIEW_ADD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_add_website_add_layout, parent, false);
            holder = new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_add_website_layout, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Two extra rows follow the entries: the add row and the save button row.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Types are counted from the end. With 3 entries the count is 5, so position 4 is the
        // button, position 3 is the add row and positions 0 to 2 are website rows. With 0 entries,
        // position 0 is the add row and position 1 is the button.
        if (position == getItemCount() - 1) {
            viewType = VIEW_BUTTON;
        } else if (position == getItemCount() - 2) {
            viewType = VIEW_ADD;
        }
        return viewType;
    }

    public void setAddClickListener(IAddClickListener addClickListener) {
        mAddClickListener = addClickListener;
    }

    public interface IAddClickListener {
        void onClick(int position);
    }

    /**
     * Appends an empty entry, whose url is null until the user types into its row.
     */
    public void addWebsite() {
        datas.add(new Website());
        notifyDataSetChanged();
    }

    /**
     * Replaces all entries with one entry per given string, keeping their order, and redraws the
     * list.
     */
    public void updateUrls(List<String> urls) {
        datas.clear();
        for (String url : urls) {
            Website website = new Website();
            website.url = url;
            datas.add(website);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the current url of each entry in list order.
     */
    public List<String> getWebsite() {
        List<String> list = new ArrayList<>();
        for (Website webSite : datas) {
            list.add(webSite.url);
        }
        return list;
    }

    public void setButtonListener(IButtonListener buttonListener) {
        mButtonListener = buttonListener;
    }

    public interface IButtonListener {
        void onClickButton();
    }

    /**
     * Set through setButtonListener. The save button does nothing while it is null.
     */
    private IButtonListener mButtonListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_website)
        EditText mEtWebsite;
        @BindView(R.id.iv_remove)
        ImageView mIvRemove;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_save)
        Button mBtnSave;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_layout)
        LinearLayout mAddLayout;
        @BindView(R.id.add_click_layout)
        LinearLayout mAddClickLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the data for one editable row. url stays null until updateUrls sets it or the user
     * types into the row.
     */
    public static class Website {


        private String url;
    }
}
