/*
 * RecyclerView adapter for a plan list of mixed rows. Each PlanItem reports a view type;
 * onCreateViewHolder maps types 1 to 9 to a holder and layout, and onBindViewHolder hands the
 * item's data to that holder's bind. Holders keep a reference to this adapter, so every row shares
 * the click listeners, text watcher, theme colors, date formats and indent stored here.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.DateUtils;

public final class PlanAdapter extends RecyclerView.Adapter {
    /**
     * Both formats are built once with DateUtils.russianLocale and shared by all rows;
     * SimpleDateFormat is not thread-safe, so keep their use on the main thread.
     */
    SimpleDateFormat dayFormat;
    int indentPx;
    /**
     * Must hold only PlanItem objects; each lookup casts, so anything else throws
     * ClassCastException.
     */
    public List items;
    public OnSeanceSelectedListener listener;
    public View.OnClickListener onAddClickListener;
    public View.OnClickListener onCheckClickListener;
    public View.OnClickListener onDeleteClickListener;
    public View.OnClickListener onEditClickListener;
    public View.OnClickListener onMoreClickListener;
    public View.OnClickListener onPlaceClickListener;
    public View.OnClickListener onSeanceClickListener;
    /**
     * NoteViewHolder attaches this watcher when it is constructed, so it has to be set before note
     * rows are created.
     */
    public TextWatcher onTextChanged;
    int textPrimaryColor;
    int textSecondaryColor;
    SimpleDateFormat weekdayFormat;

    public PlanAdapter(Context context) {
        super();
        this.items = new ArrayList();
        this.dayFormat = new SimpleDateFormat("d MMMM", DateUtils.russianLocale);
        this.weekdayFormat = new SimpleDateFormat("EEEE", DateUtils.russianLocale);
        // A theme attribute that does not resolve leaves its color at 0.
        int secondaryColor = 0;
        int primaryColor = 0;
        Resources.Theme theme = context.getTheme();
        TypedValue value = new TypedValue();
        // With resolveRefs true, the attribute is followed to its color resource, whose id is then
        // read through ContextCompat.
        if(theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            primaryColor = ContextCompat.getColor(context, value.resourceId);
        }

        this.textPrimaryColor = primaryColor;
        if(theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            secondaryColor = ContextCompat.getColor(context, value.resourceId);
        }

        this.textSecondaryColor = secondaryColor;
        // Pixel offset, truncated to a whole number of pixels.
        this.indentPx = context.getResources().getDimensionPixelOffset(R.dimen.plan_form_indent);
    }

    public final PlanItem getItemAt(int position) {
        return PlanItem.class.cast(this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item, not the position, decides the type: a NoteItem gives 8 and a PlaceItem2 gives
        // 3.
        return PlanItem.class.cast(this.items.get(position)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanItem item = PlanItem.class.cast(this.items.get(position));
        // Holder and item agree because both come from the same getViewType value.
        PlanViewHolder.class.cast(holder).bind(item.data, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType) {
            case 1: {
                // Types 1, 2, 6, 7 and 9 share this list item layout and differ only in the holder
                // class.
                holder = new PlaceHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_view, parent, false));
                break;
            }
            case 2: {
                holder = new DateHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_view, parent, false));
                break;
            }
            case 3: {
                holder = new PlaceViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_place_view, parent, false));
                break;
            }
            case 4: {
                // The layout's root must be a PlanSeanceView, or the cast throws.
                PlanSeanceView seanceView = PlanSeanceView.class.cast(LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_seance_view, parent, false));
                holder = new SeanceHolder(this, seanceView);
                break;
            }
            case 5: {
                holder = new EmptySeanceViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_seance_empty_view, parent, false));
                break;
            }
            case 6: {
                holder = new SeanceTimeHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_view, parent, false));
                break;
            }
            case 7: {
                holder = new CalendarHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_view, parent, false));
                break;
            }
            case 8: {
                holder = new NoteViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_note_item_view, parent, false));
                break;
            }
            case 9: {
                holder = new ReminderHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_item_view, parent, false));
                break;
            }
            default: {
                // Any type outside 1 to 9 fails fast here.
                throw new IllegalArgumentException("Unknown view type!");
            }
        }

        return holder;
    }
}
