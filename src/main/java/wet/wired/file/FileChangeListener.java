package wet.wired.file;

//===     INTERFACE      ===//
public    interface FileChangeListener
{public abstract void fileChanged(java.io.File changedFile);
}//=====================//
