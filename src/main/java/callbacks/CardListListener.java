/*
 * Callback for a card fetch that reports a success flag plus two raw lists, mine and others.
 */
package callbacks;

import java.util.List;

/**
 * 拿卡返回结果
 */
public interface CardListListener {
  void onResult(boolean success,List mine, List others);
}
