/*
 * Writes each text it receives to a new XML file in one directory, naming the file from the
 * current time to the millisecond. The directory is checked only at construction to exist and be
 * writable. write and createFileName are synchronized on the handler.
 */
package oracle.express.olapi.replay;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;

public class FileOutputHandler implements OutputHandler {
  public static final String FILENAMEPATTERN = "sd-{0,date,yyyyMMdd-HHmmssSSS}.xml";

  private File _directory;

  /**
   * Later loss of write access shows up only as an IOException inside write, which is ignored
   * there.
   */
  public FileOutputHandler(File directory) throws IOException {
    if (!directory.isDirectory() || !directory.canWrite())
      throw new IOException(directory + " is not a writable directory.");

    _directory = directory;
  }

  public File getDirectory() {
    return _directory;
  }

  public FileOutputHandler(String directory) throws IOException {
    this(new File(directory));
  }

  protected synchronized File createFileName() {
    // With FILENAMEPATTERN, a time of 14:05:09.123 gives a name of the form
    // "sd-yyyyMMdd-140509123.xml", with the day's date in the first part.
    String fname = _fileName.format(new Object[] { new Date() });

    return new File(_directory, fname);
  }

  public synchronized void write(String data) {
    Writer w = null;
    try
    {
      w = new BufferedWriter(new FileWriter(createFileName()));
      w.write(data);
    }
    catch (IOException e)
    {
    }
    finally
    {
      try
      {
        if (w != null)
          w.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Shared by every instance; built once from FILENAMEPATTERN.
   */
  private static MessageFormat _fileName = new MessageFormat(FILENAMEPATTERN);
}
