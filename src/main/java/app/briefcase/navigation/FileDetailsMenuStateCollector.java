/*
 * Coroutine lambda that applies menu-state events from the file details screen to its options
 * menu. create builds a fresh instance holding the incoming SingleUseEvent, and invoke calls
 * create and then invokeSuspend at once. invokeSuspend never suspends. For a SetMenu event it
 * finds the item by id and sets both enabled and visible from one flag.
 */
package app.briefcase.navigation;

import android.view.Menu;
import android.view.MenuItem;

import base.Unit;

import app.files.SingleUseEvent;

import coroutines.Continuation;

import app.functional.Function2;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import app.explorer3.MenuEvent;

import util.ViewModelScopes;

@DebugMetadata(
   c = "com.calrizo.briefcase.ui.screens.FileDetailsScreen$observeMenuStateChange$1",
   f = "FileDetailsScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FileDetailsMenuStateCollector extends SuspendLambda implements Function2 {
   // Set by create and read by invokeSuspend.
   public Object event;
   public final FileDetailsScreen screen;

   public FileDetailsMenuStateCollector(FileDetailsScreen screen, Continuation<? super FileDetailsMenuStateCollector> completion) {
      // Arity 2: the event and the continuation.
      super(2, (Continuation)completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      FileDetailsMenuStateCollector collector = new FileDetailsMenuStateCollector(this.screen, (Continuation)completion);
      collector.event = value;
      return (Continuation<Unit>)(Continuation)collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((FileDetailsMenuStateCollector)(Object)this.create((SingleUseEvent)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure is called on the incoming result before any work.
      ViewModelScopes.throwOnFailure(result);
      MenuEvent menuEvent = (MenuEvent)((SingleUseEvent)this.event).getContentIfNotHandled();
      if (menuEvent != null) {
         FileDetailsScreen screen = this.screen;
         if (menuEvent instanceof MenuEvent.SetMenu) {
            Menu menu = screen.menu;
            // With no menu yet, the event's content is still taken and nothing is applied.
            if (menu != null) {
               MenuEvent.SetMenu setMenu = (MenuEvent.SetMenu)menuEvent;
               MenuItem item = menu.findItem(setMenu.menu.getId());
               if (item != null) {
                  item.setEnabled(setMenu.enabled);
                  // One flag drives both states, so a disabled item is also hidden.
                  item.setVisible(setMenu.enabled);
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
