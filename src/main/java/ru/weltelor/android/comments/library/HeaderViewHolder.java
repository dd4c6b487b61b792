/*
 * Renders the header comment with a reduced layout: it looks up only the author, city, date,
 * vote-count and text views, so it has no vote, reply or child-comments buttons and no depth
 * indent. It reuses the parent's setTextStyle, formatDate and bindVotes, and the adapter's shared
 * typeface, size and color.
 */
package ru.weltelor.android.comments.library;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.utils.library.DateUtils;

public final class HeaderViewHolder extends CommentViewHolder {

  final CommentAdapter headerAdapter;

  public HeaderViewHolder(final CommentAdapter adapter, final View view) {
    super(adapter, view);
    this.headerAdapter = adapter;
  }

  // called from the base constructor, before headerAdapter is assigned
  @Override
  protected final void bindViews(final View view) {
    // owner, already set by BaseViewHolder, stands in for headerAdapter throughout this method.
    rootView = view;
    contentView = rootView.findViewById(R.id.comment_list_item);

    authorView = (TextView) rootView.findViewById(R.id.comment_author);
    cityView = (TextView) rootView.findViewById(R.id.comment_city);
    createdTimeView = (TextView) rootView.findViewById(R.id.comment_created_time);
    createdDayView = (TextView) rootView.findViewById(R.id.comment_created_day);
    votesView = rootView.findViewById(R.id.comment_votes);
    voteMinusView = (TextView) rootView.findViewById(R.id.comment_vote_minus);
    votePlusView = (TextView) rootView.findViewById(R.id.comment_vote_plus);
    separatorView = (TextView) rootView.findViewById(R.id.comment_separator);
    setTextStyle(separatorView, owner.separatorStyle);

    // Vote, reply and child-comments buttons stay null here, so parent methods that touch them
    // must not run on a header.
    textView = (TextView) rootView.findViewById(R.id.comment_text);

    setTextStyle(authorView, owner.authorStyle);
    setTextStyle(cityView, owner.cityStyle);
    setTextStyle(createdTimeView, owner.timeStyle);
    setTextStyle(createdDayView, owner.timeStyle);
    setTextStyle(voteMinusView, owner.voteMinusStyle);
    setTextStyle(votePlusView, owner.votePlusStyle);

    setTextStyle(textView, owner.textStyle);

    textView.setOnLongClickListener(owner.copyListener);

    // Same shared capture as the parent: if the header is created first, its text style becomes
    // the one every comment row reuses.
    if (owner.typeface == null) {
      owner.typeface = textView.getTypeface();
    }
    if (owner.textSize == -1) {
      owner.textSize = textView.getTextSize();
    }
    if (owner.textColor == -1) {
      owner.textColor = textView.getCurrentTextColor();
    }
  }

  @Override
  public final void bind(final CommentListItem item) {
    Comment comment = item.comment;

    textView.setTypeface(headerAdapter.typeface);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerAdapter.textSize);
    textView.setTextColor(headerAdapter.textColor);

    // Set view by view because setMetaVisibility would reach the null button fields.
    authorView.setVisibility(View.VISIBLE);
    createdTimeView.setVisibility(View.VISIBLE);
    createdDayView.setVisibility(View.VISIBLE);
    votesView.setVisibility(View.VISIBLE);

    authorView.setText(comment.name);
    cityView.setVisibility(TextUtils.isEmpty(comment.cityName)
            ? View.GONE : View.VISIBLE);
    cityView.setText(comment.cityName);
    createdTimeView.setText(
            DateUtils.format(comment.date,
                    headerAdapter.listView.getResources().getString(
                            R.string.comment_created_time)));
    createdDayView.setText(formatDate(comment.date));

    // Runs after votesView was made visible, so a disabled rating still ends hidden.
    bindVotes(comment);

    textView.setText(comment.text);
    textView.setTag(comment.name);  //  для long click
  }
}
