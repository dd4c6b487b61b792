package ru.weltelor.android.comments.library;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.comments.library.view.LoadingStateFooter;
import ru.weltelor.android.utils.library.DateUtils;

/**
 * Adapter over the flat items list plus an optional header comment and an optional footer. Where
 * the header goes depends on listView.isReversed(): first when not reversed, last when
 * reversed.
 */
public final class CommentAdapter extends RecyclerView.Adapter {

  public static final int TYPE_COMMENT = 0;
  public static final int TYPE_FOOTER = 1;
  public static final int TYPE_HEADER = 2;

  final CommentListView listView;

  /**
   * null and -1 mean "not captured yet". The first view holder to run bindViews fills these from
   * its text view. Every later bind then applies them.
   */
  Typeface typeface = null;
  float textSize = -1;
  int textColor = -1;

  int authorStyle = 0;
  int voteMinusStyle = 0;
  int votePlusStyle = 0;
  int separatorStyle = 0;
  int cityStyle = 0;
  int timeStyle = 0;
  int textStyle = 0;

  int voteBackground = 0;
  int buttonStyle = 0;

  int votePlusButtonStyle = 0;
  int voteMinusButtonStyle = 0;


  boolean loading;
  String errorText;
  boolean footerShown;

  Comment headerComment;
  /**
   * Текущие комментарии, отображенные списком.
   */
  List comments = new ArrayList();
  Map<Long, List<Comment>> childCounts = new HashMap<Long, List<Comment>>();
  /**
   * Плоский список элементов списка.
   */
  List<CommentListItem> items = new ArrayList<CommentListItem>();
  /**
   * "Раскрытые" комментарии (нажатие "еще N сообщений" раскрывает потомков)
   */
  HashSet expandedIds = new HashSet();
  /**
   * Общее количество комментариев:
   * {@code comments.size()} + {@link CommentListView#countItems(java.util.Map)}({@link #childCounts})
   */
  int totalCount = 0;

  VoteClickListener voteListener;
  LongClickCopyListener copyListener;
  /**
   * Computed once at construction. If DateUtils fails it is 0, which matches no calendar year, so
   * every date then uses the format that includes the year.
   */
  int currentYear;

  public CommentAdapter(CommentListView commentListView) {
    this.listView = commentListView;
    voteListener = new VoteClickListener(listView);
    copyListener = new LongClickCopyListener(listView);
    currentYear = getCurrentYear();
  }

  /**
   * Получить позицию из дерева (не через адаптер) коммента.
   * Если переданный комментарий еще не добавлен в адаптер,
   * то вернем -1
   *
   * @param commentId комментарий
   * @return позиция из дерева {@link CommentAdapter#items}
   */
  final int findPosition(long commentId) {
    // Linear scan over items, so each lookup costs O(n).
    for (int position = 0; position < items.size(); position++) {
      if (((CommentListItem) items.get(position)).comment.id == commentId) {
        return position;
      }
    }
    return -1;
  }

  /**
   * Получить позицию на экране из дерева (не через адаптер) коммента, с учетом footer/header
   *
   * @param commentId комментарий
   * @return позиция на экране
   * (reverse-зависимый результат вычислений)
   */
  final int findPositionById(long commentId) {
    return toItemPosition(findPosition(commentId));
  }

  /**
   * Преобразование позиции, отсчитанной списка {@link CommentAdapter#items}
   * (не учитывающей header и footer) в позицию, отсчитанную с учетом header и footer.
   * То есть в позицию для вызовов адаптера
   *
   * @param position позиция из дерева {@link CommentAdapter#items}
   * @return позиция для вызовов адаптера (footer/header)
   * (не учитывается {@link CommentListView#isListReversed()})
   */
  final int toItemPosition(int position) {
    // -1 passes through unchanged. With a header in non-reversed order, items index 0 becomes
    // adapter position 1. In reversed order the header sits after the items, so indices are not
    // shifted.
    if (position == -1
            || headerComment == null
            || listView.isReversed()) {
      return position;
    }
    return position + 1;
  }

  /**
   * Обратное преобразование позиции, отсчитанной с учетом header и footer,
   * в позицию, отсчитанную с учетом комментариев, для получения данных из дерева
   *
   * @param position позиция для вызовов адаптера (footer/header)
   * @return элемент из дерева {@link CommentAdapter#items}
   * (не учитывается {@link CommentListView#isListReversed()})
   */
  private CommentListItem getItem(int position) {
    // Inverse of toItemPosition: with a header and non-reversed order, adapter position 1 reads
    // items index 0.
    if (position != -1
            && headerComment != null
            && !listView.isReversed()) {
      position--;
    }
    return (CommentListItem) items.get(position);
  }

  /**
   * Получение коммента, находящегося на переданной позиции позиции на экране
   * Позиция отсчитывается с 0,
   * с учетом header, footer,
   * а также реверсирование списка ({@link CommentListView#isListReversed()}),
   * а также не учитывая "глубину"
   *
   * @param position позиция элемента на экране
   * @return коммент
   */
  public Comment getComment(int position) {
    return getItem(position).comment;
  }

  /**
   * Возвращает -1, в случае, если show more footer не показан,
   * либо позицию show more footer (согласно направлению {@link CommentListView#isListReversed()})
   *
   * @return позиция показанного footer или -1
   */
  public int getCommentCount() {
    if (!footerShown) {
      return -1;
    }
    // Example with 3 items, header and footer: reversed gives 3 (footer right after the items,
    // header after it). Non-reversed gives 5 - 1 = 4 (footer last).
    return listView.isReversed() ? items.size() : (getItemCount() - 1);
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  /**
   * Показать show more footer
   */
  public void showFooter() {
    footerShown = true;
    loading = false;
  }

  public void addComments(List récents, Map recentCounts) {
    // setData keeps the caller's list and map by reference, so these additions also write into
    // them. Observers are not notified here; the caller must do that.
    childCounts.putAll(recentCounts);
    totalCount += récents.size() + CommentListView.countItems(recentCounts);

    for (Object réécent : récents) {
      Comment récent = (Comment) réécent;
      // Each item receives the comment's index in comments, taken before the add, so the items and
      // comments sizes stay equal.
      items.add(new CommentListItem(récent, comments.size()));
      comments.add(récent);
    }
  }

  /**
   * The given list and map are stored, not copied. expandedIds is cleared because old expanded ids
   * belong to the previous data.
   */
  public void setData(Comment headerComment, List comments, Map childCommentCounts) {
    this.headerComment = headerComment;
    this.comments = comments;
    this.childCounts = childCommentCounts;
    expandedIds.clear();

    // totalCount is recomputed here but only accumulated in addComments.
    totalCount = this.comments.size() + CommentListView.countItems(childCommentCounts);

    items = new ArrayList();
    for (Object item : comments) {
      items.add(new CommentListItem((Comment) item, items.size()));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Non-reversed with 3 items: 0 is the header, 1..3 are comments, 4 is the footer. Reversed:
    // 0..2 are comments, then the footer if shown, then the header.
    if (headerComment != null) {
      if (!listView.isReversed()) {
        if (position == 0) {
          return TYPE_HEADER;
        }
        return (position == items.size() + 1) ? TYPE_FOOTER : TYPE_COMMENT;
      }
      if (position == items.size() + (footerShown ? 1 : 0)) {
        return TYPE_HEADER;
      }
    }

    return (position == items.size()) ? TYPE_FOOTER : TYPE_COMMENT;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseViewHolder viewHolder = (BaseViewHolder) holder;
    switch (getItemViewType(position)) {
      case TYPE_COMMENT:
        ((CommentViewHolder) viewHolder).bind(getItem(position));
        break;
      case TYPE_HEADER:
        ((HeaderViewHolder) viewHolder).bind(new CommentListItem(headerComment, 0));
        break;
      default:
        // The loading flag picks the spinner. Otherwise the error view is shown with errorText and
        // this holder's retry listener. showFooter clears loading, so a newly shown footer is in
        // the error state.
        if (((FooterViewHolder) viewHolder).adapter.loading) {
          ((FooterViewHolder) viewHolder).footer.showLoading();
        } else {
          ((FooterViewHolder) viewHolder).footer.showError(((FooterViewHolder) viewHolder).adapter.errorText,
                  ((FooterViewHolder) viewHolder).retryListener);
        }
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder;

    switch (viewType) {
      case TYPE_COMMENT:
        View view = LayoutInflater.from(parent.getContext())
                .inflate(listView.itemLayoutResource, parent, false);
        holder = new CommentViewHolder(this, view);
        break;
      case TYPE_FOOTER:
        LoadingStateFooter footer = (LoadingStateFooter)
                LayoutInflater.from(parent.getContext())
                        .inflate(listView.footerLayoutResource, parent, false);
        holder = new FooterViewHolder(this, footer);
        break;
      case TYPE_HEADER:
        view = LayoutInflater.from(parent.getContext())
                .inflate(listView.topLayoutResource, parent, false);
        holder = new HeaderViewHolder(this, view);
        break;
      default:
        // Only the three TYPE_ constants are supported; any other view type fails fast.
        throw new IllegalArgumentException("Unknown view type!");
    }

    return holder;
  }

  private static int getCurrentYear() {
    try {
      GregorianCalendar current = DateUtils.now();
      return current.get(GregorianCalendar.YEAR);
    } catch (Exception e) {
      return 0;
    }
  }

  @Override
  public int getItemCount() {
    // Header and footer each add one position only when present, e.g. 3 items + footer + header =
    // 5.
    return items.size() + (footerShown ? 1 : 0) + (headerComment == null ? 0 : 1);
  }
}
