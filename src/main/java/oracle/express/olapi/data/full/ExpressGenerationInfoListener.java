package oracle.express.olapi.data.full;

/**
 * Asks the server for generation information about the cursor managers an ExpressDataProvider
 * creates, and is told when they are created, respecified and closed.
 *
 * @see ExpressDataProvider#setGenerationInfoListener
 * @see BaseCursorManager#getGenerationInfo
 */
public interface ExpressGenerationInfoListener
{
  /**
   * Returns the generation control flags to add to every request that creates cursor managers.
   */
  long getGenerationInfoTypeForCreateCursorManager();

  /**
   * Told after a cursor manager is created.
   */
  void notifyOfCreateCursorManager(BaseCursorManager cursorManager);

  /**
   * Told after a cursor manager's specification is updated.
   */
  void notifyOfUpdateSpecification(BaseCursorManager cursorManager);

  /**
   * Told before a cursor manager is closed.
   */
  void notifyOfClose(BaseCursorManager cursorManager);
}
