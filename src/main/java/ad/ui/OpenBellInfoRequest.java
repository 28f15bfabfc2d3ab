/*
 * A no-argument Kotlin function object, arity 0 passed to Lambda, that asks AudioFragment's view
 * model to reload the open-bell info when invoked and returns Unit.
 */
package ad.ui;

import com.selvanix.yzl.model.AudioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenBellInfoRequest extends Lambda implements Function0 {
   public final AudioFragment owner;

   public OpenBellInfoRequest(AudioFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      AudioViewModel viewModel = this.owner.viewModel;
      if (viewModel != null) {
         viewModel.getOpenBellInfo();
      }

      return Unit.INSTANCE;
   }
}
