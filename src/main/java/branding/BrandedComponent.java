/*
 * Passes a context and brand manager to the FileListResources parent, then rejects a null for
 * either through Kotlin's parameter check.
 */
package branding;

import android.content.Context;

import app.branding.BrandManager;
import resources.FileListResources;

import kotlin.jvm.internal.Intrinsics;

public final class BrandedComponent extends FileListResources {
  public BrandedComponent(Context context, BrandManager brandManager) {
    super(context, brandManager);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(brandManager, "brandManager");
  }
}
