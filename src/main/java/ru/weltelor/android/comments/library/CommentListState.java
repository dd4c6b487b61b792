package ru.weltelor.android.comments.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.comments.library.core.Comment;

/**
 * Состояние текущей прорисовки списка
 */
public final class CommentListState {
  /**
   * Загрузка началась
   */
  boolean loading;
  /** описание ошибки */
  String errorText;
  /** показать footer */
  boolean footerShown;
  /** комментарий-"шапка" нашего списка */
  Comment headerComment;
  /**
   * Текущие комментарии, отображенные списком
   */
  List comments = new ArrayList();
  Map childCounts = new HashMap();
  /**
   * Плоский список элементов списка
   */
  List items = new ArrayList();
  /** "Раскрытые" комментарии (нажатие "еще N сообщений" раскрывает потомков) */
  HashSet expandedIds = new HashSet();
  /**
   * Общее количество комментариев
   */
  int totalCount;
  int maxDepth;

  /**
   * Fields are copied by reference: comments, childCounts, items and expandedIds stay the
   * adapter's own objects, so later adapter changes show through here.
   */
  public CommentListState(final CommentListView listView) {
    CommentAdapter adapter = listView.adapter;
    loading = adapter.loading;
    errorText = adapter.errorText;
    footerShown = adapter.footerShown;
    headerComment = adapter.headerComment;
    comments = adapter.comments;
    childCounts = adapter.childCounts;
    items = adapter.items;
    expandedIds = adapter.expandedIds;
    totalCount = adapter.totalCount;
    // maxDepth comes from listView.loadedOffset, not from the adapter.
    maxDepth = listView.loadedOffset;
  }
}
