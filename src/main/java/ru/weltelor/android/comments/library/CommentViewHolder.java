/*
 * Binds one comment row. The constructor looks up every child view once through bindViews, applies
 * the adapter's optional text appearances and drawables, and wires the shared long-click, vote and
 * add-reply listeners; bind then refills the views for each comment on every recycle. Styling is
 * shared through the owning CommentAdapter: the first holder to run bindViews records its text
 * view's typeface, size and color there, and every bind reapplies them. Approved comments show
 * author, city, dates, votes and reply controls; others show a removed notice and, when they have
 * children, the child-comments button. Comment ids are stored in view tags so the shared listeners
 * know which comment was clicked.
 */
package ru.weltelor.android.comments.library;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.GregorianCalendar;

import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.view.TextAppearanceUtils;

public class CommentViewHolder extends BaseViewHolder {

  /**
   * Inflated row view; the decorator receives it on each bind.
   */
  View rootView;

  public View contentView;
  public TextView authorView;
  public TextView cityView;
  public TextView createdTimeView;
  public TextView createdDayView;
  public View votesView;
  public TextView voteMinusView;
  public TextView votePlusView;
  public TextView separatorView;
  public View voteButtons;
  public ImageButton voteMinusButton;
  public ImageButton votePlusButton;
  public TextView textView;
  public Button childCommentsButton;
  public Button addChildButton;

  /**
   * Left padding of contentView as inflated, captured once so bind adds the depth indent to this
   * base instead of stacking it on earlier binds.
   */
  private int paddingLeft;

  public CommentViewHolder(final CommentAdapter owner, final View view) {
    super(owner, view);

    bindViews(view);
  }

  /**
   * Builds a vote label: a zero count uses the unsigned template whatever the sign, otherwise the
   * plus or minus template, each formatted with the count as argument (0 downvotes gives the
   * unsigned text, 3 downvotes the minus text with 3).
   */
  private String formatVotes(final long votes, final boolean plus) {
    String opt;
    if (plus) {
      opt = owner.listView.getResources().getString(R.string.comment_vote_plus);
    } else {
      opt = owner.listView.getResources().getString(R.string.comment_vote_minus);
    }

    String unsigned = owner.listView.getResources().getString(R.string.comment_vote_unsigned);
    String vtpl = (votes == 0) ? unsigned : opt;
    return String.format(vtpl, votes);
  }

  /**
   * Toggles metadata and action views together; cityView and childCommentsButton are left out
   * because bind decides them separately.
   */
  private void setMetaVisibility(final int vis) {
    authorView.setVisibility(vis);
    createdTimeView.setVisibility(vis);
    createdDayView.setVisibility(vis);
    votesView.setVisibility(vis);
    addChildButton.setVisibility(vis);
    voteButtons.setVisibility(vis);
  }

  /**
   * Because holders are recycled, the visible branch always sets tag, listener and text together,
   * and a count of zero only hides the button. Expanded state comes from the adapter's
   * expandedIds, which flips the button between the list view's plus and minus listeners.
   */
  void bindChildComments(final long childCount, final long commentId) {
    if (childCount == 0) {
      childCommentsButton.setVisibility(View.GONE);
    } else {
      childCommentsButton.setVisibility(View.VISIBLE);
      //  запоминаем id
      childCommentsButton.setTag(commentId);

      boolean isExpanded = owner.expandedIds.contains(commentId);
      if (isExpanded) {
        childCommentsButton.setOnClickListener(owner.listView.minusClickListener);
        childCommentsButton.setText(
                owner.listView.getResources().getString(R.string.comment_child_comments_collapse));
        if (owner.listView.commentItemDecorator != null) {
          owner.listView.commentItemDecorator.decorateOtherButton(childCommentsButton);
        }
      } else {
        childCommentsButton.setOnClickListener(owner.listView.plusClickListener);
        childCommentsButton.setText(
                owner.listView.getResources().getString(R.string.comment_child_comments,
                        childCount));
        if (owner.listView.commentItemDecorator != null) {
          owner.listView.commentItemDecorator.decorateButton(childCommentsButton);
        }
      }
    }
  }

  /**
   * Applies a background only for a positive id; the adapter's style fields default to 0, which
   * keeps the layout's own background.
   */
  private static void setBackgroundRes(final View view, final int res) {
    if (res > 0) {
      view.setBackgroundResource(res);
    }
  }

  /**
   * Same rule as setBackgroundRes: 0 leaves the layout's image in place.
   */
  private static void setImageRes(final ImageButton imageView, final int res) {
    if (res > 0) {
      imageView.setImageResource(res);
    }
  }

  /**
   * A date in the adapter's currentYear gets the year-less format. Any other year gets the format
   * with the year, and so does every date when currentYear fell back to 0.
   */
  protected final String formatDate(final GregorianCalendar date) {
    int year = date.get(GregorianCalendar.YEAR);

    int formatRes = (year == owner.currentYear)
            ? R.string.comment_created_day
            : R.string.comment_created_day_year;

    return DateUtils.format(date, owner.listView.getResources().getString(formatRes));
  }

  /**
   * Runs from the constructor after owner is set, so the adapter's styles are available; styles
   * here are applied once per holder, not per bind. Subclasses override it to look up a different
   * set of views.
   */
  protected void bindViews(final View view) {
    rootView = view;
    contentView = rootView.findViewById(R.id.comment_list_item);
    paddingLeft = contentView.getPaddingLeft();

    authorView = (TextView) rootView.findViewById(R.id.comment_author);
    cityView = (TextView) rootView.findViewById(R.id.comment_city);
    createdTimeView = (TextView) rootView.findViewById(R.id.comment_created_time);
    createdDayView = (TextView) rootView.findViewById(R.id.comment_created_day);
    votesView = rootView.findViewById(R.id.comment_votes);
    voteMinusView = (TextView) rootView.findViewById(R.id.comment_vote_minus);
    votePlusView = (TextView) rootView.findViewById(R.id.comment_vote_plus);
    separatorView = (TextView) rootView.findViewById(R.id.comment_separator);
    setTextStyle(separatorView, owner.separatorStyle);

    voteButtons = rootView.findViewById(R.id.comment_vote_buttons);

    voteMinusButton = (ImageButton) rootView.findViewById(R.id.comment_vote_minus_btn);
    votePlusButton = (ImageButton) rootView.findViewById(R.id.comment_vote_plus_btn);
    textView = (TextView) rootView.findViewById(R.id.comment_text);

    childCommentsButton = (Button) rootView.findViewById(R.id.child_comments);
    addChildButton = (Button) rootView.findViewById(R.id.add_child_comment);

    setTextStyle(authorView, owner.authorStyle);
    setTextStyle(cityView, owner.cityStyle);
    setTextStyle(createdTimeView, owner.timeStyle);
    setTextStyle(createdDayView, owner.timeStyle);
    setTextStyle(voteMinusView, owner.voteMinusStyle);
    setTextStyle(votePlusView, owner.votePlusStyle);

    setImageRes(votePlusButton, owner.votePlusButtonStyle);
    setBackgroundRes(votePlusButton, owner.voteBackground);

    setImageRes(voteMinusButton, owner.voteMinusButtonStyle);
    setBackgroundRes(voteMinusButton, owner.voteBackground);

    setTextStyle(textView, owner.textStyle);

    setBackgroundRes(childCommentsButton, owner.voteBackground);
    setTextStyle(childCommentsButton, owner.buttonStyle);

    setBackgroundRes(addChildButton, owner.voteBackground);
    setTextStyle(addChildButton, owner.buttonStyle);

    // Listeners are shared adapter instances; the copy and vote listeners read the tags that bind
    // sets on the clicked view.
    textView.setOnLongClickListener(owner.copyListener);

    votePlusButton.setOnClickListener(owner.voteListener);
    voteMinusButton.setOnClickListener(owner.voteListener);
    addChildButton.setOnClickListener(owner.listView.onAddingCommentClickListener);

    // Null and -1 mean not yet captured: whichever holder runs this first stores its text view's
    // typeface, size and color in the adapter, and later holders reuse them.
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

  /**
   * Style 0, the adapter default, leaves the view's appearance untouched.
   */
  protected final void setTextStyle(final TextView view, final int style) {
    if (style > 0) {
      TextAppearanceUtils.applyTextAppearance(view, owner.listView.getContext(), style);
    }
  }

  /**
   * This never shows the votes block again, so bind must make it visible first through
   * setMetaVisibility.
   */
  public final void bindVotes(final Comment comment) {
    if (owner.listView.ratingEnabled) {
      voteMinusView.setText(formatVotes(comment.downvotes, false));
      votePlusView.setText(formatVotes(comment.upvotes, true));
    } else {
      votesView.setVisibility(View.GONE);
    }
  }

  public void bind(final CommentListItem item) {
    Comment comment = item.comment;

    // The optional decorator receives item.depth, while the indent at the end uses comment.level.
    if (owner.listView.commentItemDecorator != null) {
      owner.listView.commentItemDecorator.decorateItem(rootView, item.depth);
    }

    // Reapplied on every bind so a recycled view always shows the shared text style.
    textView.setTypeface(owner.typeface);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.textSize);
    textView.setTextColor(owner.textColor);

    // approved selects the full display; any other comment is shown as removed.
    if (comment.approved) {  //  не удаленный
      setMetaVisibility(View.VISIBLE);

      authorView.setText(comment.name);
      cityView.setVisibility(TextUtils.isEmpty(comment.cityName)
              ? View.GONE : View.VISIBLE);
      cityView.setText(comment.cityName);
      createdTimeView.setText(DateUtils.format(comment.date,
              owner.listView.getResources().getString(
                      R.string.comment_created_time)));
      createdDayView.setText(formatDate(comment.date));

      bindVotes(comment);

      // Vote buttons appear only when rating is on and the list view's votedIds lacks this id, so
      // a voted comment loses its buttons on its next bind.
      boolean canVote = owner.listView.ratingEnabled
              && !owner.listView.votedIds.contains(comment.id);
      voteButtons.setVisibility(canVote ? View.VISIBLE : View.GONE);

      // VoteClickListener unboxes these tags as Long to pick the comment to vote on.
      votePlusButton.setTag(comment.id);
      voteMinusButton.setTag(comment.id);

      textView.setText(comment.text);
      // LongClickCopyListener uses this name as the clip label and copies nothing if it is empty.
      textView.setTag(comment.name);  //  для long click

      bindChildComments(comment.childCount, comment.id);

      //  Для кнопки "добавить комментарий" запоминаем id
      addChildButton.setTag(comment.id);
    } else {  // hide date, user name, etc.
      // City is hidden here too because setMetaVisibility leaves it out.
      setMetaVisibility(View.GONE);
      cityView.setVisibility(View.GONE);
      textView.setText(owner.listView.getResources().getString(R.string.comment_removed));

      // Child comments stay reachable under a removed comment.
      bindChildComments(comment.childCount, comment.id);
    }

    // Indent is capped at childMaxDrawingLevel: with max 3, level 5 and indent 20, depthRest is 3
    // and 60 is added to the base left padding (pixels, as setPadding takes).
    int depthRest = (int) Math.min(owner.listView.childMaxDrawingLevel, comment.level);
    int mgn = depthRest * owner.listView.childLevelIndent;
    contentView.setPadding(paddingLeft + mgn, contentView.getPaddingTop(),
            contentView.getPaddingRight(), contentView.getPaddingBottom());
  }
}
