package com.solrino.presentation.model.action;

/**
 * The action that opens the player menu
 */
public final class OpenPlayerMenuAction extends GlobalAction {
  /**
   * The only instance, since the constructor is private. This lets callers compare against
   * INSTANCE by identity.
   */
  public static final OpenPlayerMenuAction INSTANCE = new OpenPlayerMenuAction();
  private OpenPlayerMenuAction() {
    super(null, 1, null);
  }
}
