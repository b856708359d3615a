/*
 * Implements ActionMode.Callback so that any action mode started with it is refused:
 * onCreateActionMode returns false, which tells the framework to abort entering the mode, and the
 * other callbacks report nothing handled or do nothing. The kind value chosen at construction is
 * read by each callback but leads to the same result for every value.
 */
package br.gov.sp.educacao.saladofuturo.extensions;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Action mode callback that creates no action mode and handles no items.
 */
public final class ActionModeCallback implements ActionMode.Callback {

  /**
   * Selects a branch in each callback; values other than 0, 1 and 2 take the default branch, which
   * returns the same.
   */
  public final int kind;

  public ActionModeCallback(int kind) {
      this.kind = kind;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // Returning false from here aborts creation of the action mode, whichever branch is taken.
      switch (kind) {
          case 0:
              return false;
          case 1:
              return false;
          case 2:
              return false;
          default:
              return false;
      }
  }

  @Override
  public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      switch (kind) {
          case 0:
              return false;
          case 1:
              return false;
          case 2:
              return false;
          default:
              return false;
      }
  }

  @Override
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (kind) {
          case 0:
              return false;
          case 1:
              return false;
          case 2:
              return false;
          default:
              return false;
      }
  }

  @Override
  public final void onDestroyActionMode(ActionMode mode) {
      switch (kind) {
          case 0:
              return;
          case 1:
              return;
          case 2:
              return;
          default:
              return;
      }
  }

  private final void handleStart(ActionMode mode) {
  }

  private final void handleFinish(ActionMode mode) {
  }

  private final void handleHide(ActionMode mode) {
  }

  private final void handleShow(ActionMode mode) {
  }
}
