/*
 * Applies one-shot menu actions from the explorer view model to the screen's menus. SetMenu picks
 * the action bar menu, the popup context menu or the multi-select action mode menu by its
 * MenuType, then shows or hides one item. SetMenuChecked and ShowSearchMenu act only on the action
 * bar menu. If a menu has not been created yet and is null, the action is dropped.
 */
package app.alerts;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.files.SingleUseEvent;

import com.calrizo.briefcase.utils.MenuType;
import com.calrizo.core.ui.activity.SearchContainer;

import explorer.actionmode.ExplorerActionModeCallback;

import fileexplorer.FileExplorerViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeMenuState$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class MenuStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the event for this run; create stores it.
   public Object value;
   public final ExplorerScreen screen;

   public MenuStateObserver(ExplorerScreen screen, Continuation<? super MenuStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MenuStateObserver observer = new MenuStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      MenuStateObserver observer = (MenuStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // consume yields null after the first read, so the same action is never applied twice.
      FileExplorerViewModel.MenuAction action = (FileExplorerViewModel.MenuAction) ((SingleUseEvent) this.value).consume();
      if (action != null) {
         ExplorerScreen screen = this.screen;
         if (action instanceof FileExplorerViewModel.MenuAction.SetMenu) {
            FileExplorerViewModel.MenuAction.SetMenu setMenu = (FileExplorerViewModel.MenuAction.SetMenu) action;
            MenuType type = setMenu.getType();
            Menu menu = null;
            // Each type maps to a menu that may be absent. When it is absent, menu stays null and
            // nothing is changed.
            switch (type) {
               case ACTION_BAR:
                  menu = screen.actionBarMenu;
                  break;
               case CONTEXT_MENU: {
                  PopupMenu contextMenu = screen.contextMenu;
                  if (contextMenu != null) {
                     menu = contextMenu.getMenu();
                  }
                  break;
               }
               case MULTI_SELECT: {
                  ExplorerActionModeCallback actionModeCallback = screen.actionModeCallback;
                  if (actionModeCallback != null) {
                     menu = actionModeCallback.getMenu();
                  }
                  break;
               }
               default:
                  // Reached only for a MenuType value not covered by the cases above.
                  throw new NoWhenBranchMatchedException();
            }

            if (menu != null) {
               // Items are found by the id of the menu entry carried by the action. An id that is
               // not in the chosen menu is ignored.
               MenuItem item = menu.findItem(setMenu.getMenu().getId());
               if (item != null) {
                  // One flag drives both states, so a disabled item is also hidden and an enabled
                  // one is shown.
                  item.setEnabled(setMenu.isEnabled());
                  item.setVisible(setMenu.isEnabled());
               }
            }
         } else if (action instanceof FileExplorerViewModel.MenuAction.SetMenuChecked) {
            Menu menu = screen.actionBarMenu;
            if (menu != null) {
               FileExplorerViewModel.MenuAction.SetMenuChecked setMenuChecked = (FileExplorerViewModel.MenuAction.SetMenuChecked) action;
               MenuItem item = menu.findItem(setMenuChecked.getMenu().getId());
               if (item != null) {
                  // Only the checked state changes; visibility and enabled state stay as they
                  // were.
                  item.setChecked(setMenuChecked.isChecked());
               }
            }
         } else if (action instanceof FileExplorerViewModel.MenuAction.ShowSearchMenu) {
            Menu menu = screen.actionBarMenu;
            if (menu != null) {
               // ShowSearchMenu can only reveal the item, never hide it.
               MenuItem item = menu.findItem(((FileExplorerViewModel.MenuAction.ShowSearchMenu) action).getMenu().getId());
               // The search entry stays hidden while already inside the search container
               if (item != null && !(screen.requireActivity() instanceof SearchContainer)) {
                  item.setVisible(true);
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
