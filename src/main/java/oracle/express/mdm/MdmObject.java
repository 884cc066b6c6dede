package oracle.express.mdm;

import oracle.olapi.metadata.MetadataObject;

/**
 * This is the abstract base class of the metadata objects of this API. Each one wraps an object
 * of oracle.olapi.metadata.mdm and reads its properties from it.
 * 
 * @.group mdm
 */
public abstract class MdmObject implements MetadataObject
{
  /**
   * Every read of the ID, name and deleted flag goes through this object, so it must not be null.
   */
  private oracle.olapi.metadata.mdm.MdmObject _newMdmObject;

  /**
   * Fixed at construction; getMetadataProvider returns it as given.
   */
  private MdmMetadataProvider _metadataProvider;

  /**
   * The default constructor.
   * 
   * @param newMdmObject the wrapped object
   * @param parent the provider that wraps the wrapped object's provider
   */
  MdmObject(final oracle.olapi.metadata.mdm.MdmObject newMdmObject,
            final MdmMetadataProvider parent)
  {
    _newMdmObject = newMdmObject;
    _metadataProvider = parent;
  }

  /**
   * Calls the visitor's method for the class of this object.
   */
  public abstract Object acceptVisitor(MdmObjectVisitor visitor, Object state);

  /**
   * Returns the ID of this object, the ID of the wrapped object.
   */
  public final String getID()
  {
    return _newMdmObject.getID();
  }

  /**
   * Returns the name of this object.
   * 
   * @throws MetadataNotFoundException if the object has no name
   */
  public final String getName() throws MetadataNotFoundException
  {
    return _newMdmObject.getName();
  }

  /**
   * Returns whether the wrapped object has been deleted.
   */
  public final boolean isDeleted()
  {
    return _newMdmObject.isDeleted();
  }

  /**
   * Returns the metadata provider of this object.
   */
  public final MdmMetadataProvider getMetadataProvider()
  {
    return _metadataProvider;
  }

  /**
   * Package-private: outside this package only the ID, name, deleted flag and provider are
   * reachable.
   */
  final oracle.olapi.metadata.mdm.MdmObject getNewMdmObject()
  {
    return _newMdmObject;
  }
}
