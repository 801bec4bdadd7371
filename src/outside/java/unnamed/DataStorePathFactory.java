/*
 * Shared two-argument function. It takes a target path and a file-system handle, turns the path's
 * bytes into a string, normalizes it through ContextHelper.toPath, and wraps the result in a
 * SyncGate. The file-system argument is only null-checked.
 */
package unnamed;

public final class DataStorePathFactory extends LambdaBase implements TwoArgFunction {
   public static final DataStorePathFactory INSTANCE = new DataStorePathFactory(2);

   public DataStorePathFactory(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object pathArgument, Object fileSystemArgument) {
      TargetFile path = (TargetFile)pathArgument;
      FileSystemHandle fileSystem = (FileSystemHandle)fileSystemArgument;
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(fileSystem, "<anonymous parameter 1>");
      String fileName = path.bytes.asString();
      return new SyncGate(ContextHelper.toPath(fileName, true).bytes.asString());
   }
}
