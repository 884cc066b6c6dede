package oracle.olapi.data.source;

/**
 * A qualification provides a condition on a set of member-keys.  Each
 * member-key has a single member from each hierarchy involved in this
 * qualification's qualified source.
 */
public abstract class Qualification
{
  private Source m_QualifiedSource = null;

  public Qualification(Source qualifiedSource)
  {
    // The source is stored as given, with no null check. Equality later depends on this exact
    // reference.
    m_QualifiedSource = qualifiedSource;
  }

  public abstract Qualification clone(Source oldSource, Source newSource);

  public abstract Qualification createCopy();

  public final Source getQualifiedSource() { return m_QualifiedSource; }

  /**
   * Tests whether this qualification refers to the same qualified source
   * as another qualification.
   *
   * @return True if the other qualification is a qualification with the
   * identical qualified source, else false.
   */
  public boolean equals(Object o)
  {
    if (o instanceof Qualification)
    {
      // This compares the qualified sources by reference, not by equals. Two qualifications of
      // different subclasses over the same source are equal, and null fails the instanceof test
      // and gives false.
      return ((Qualification)o).getQualifiedSource() == getQualifiedSource();
    }
    return false;
  }
}
