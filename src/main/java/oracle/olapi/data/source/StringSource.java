package oracle.olapi.data.source;

/**
 * Represents a collection of string values.
 */
public final class StringSource
  extends Source
{
  StringSource(final SourceDefinition definition
  )
  {
    super(definition);
  }
  
  /**
   * Append a value to the object on which this method is called and return 
   * the result.  The object on which this method is called is not modified.
   * @param value The value to append.
   * @return A StringSource that will return the result of appending the 
   * <code>value</code> to the object on which this method is called.
   */
  public final StringSource appendValue(
    final String value
  )
  {
    // A single value goes into a one-element array, so it follows the same path as
    // appendValues(String[]).
    return appendValues(new String[] { value });
  }
  
  /**
   * Append values to the object on which this method is called and return 
   * the result.  The object on which this method is called is not modified.
   * @param values The values to append.
   * @return A StringSource that will return the result of appending the 
   * array of <code>values</code> to the object on which this method is called.
   */
  public final StringSource appendValues(
    final String[] values
  )
  {
    // The literal array is wrapped in a list Source so the inherited appendValues(Source) does the
    // work. The cast holds only because that call keeps the StringSource type; it returns a new
    // Source and leaves this one unchanged.
    return (StringSource)appendValues(getDataProvider().createListSource(values));
  }
  
  /**
   * Create an instance of <code>StringSource</code> from the given SourceDefinition.  This method should not be
   * called by users of the API.  It is called by the API when an instance of <code>StringSource</code> is needed.
   * @param definition The <code>SourceDefinition</code> on which the <code>Source</code> is based.
   * @return The newly created <code>Source</code> instance.
   */
  Source createInstance(
    final SourceDefinition definition
  )
  {
    // Gives the base class a way to build derived Sources as StringSource, so that StringSource
    // methods stay usable on them.
    return new StringSource(definition);
  }
  
  /**
   * Tests whether the object on which this method is called is equal to a <code>value</code>.  
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is equal to 
   * the <code>value</code> and 
   * <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is equal to the <code>value</code>.
   */
  public final BooleanSource eq(
    final String value
  )
  {
    // The String is made into a one-value list Source and compared through the inherited
    // eq(Source). Every String comparison overload below follows this pattern.
    return eq(getDataProvider().createListSource(new String[] { value }));
  }
  
  /**
   * Tests whether the object on which this method is called is greater than or equal to a <code>value</code>. 
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is greater than or equal to 
   * the <code>value</code> and 
   * <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is greater than or equal to the <code>value</code>.
   */
  public final BooleanSource ge(
    final String value
  )
  {
    // Same wrapping as eq: a one-value list Source is compared with the inherited ge(Source).
    return ge(getDataProvider().createListSource(new String[] { value }));
  }
  
  public Source getDataType()
  {
    // The type comes from the data provider's fundamental metadata, not from this Source's own
    // definition.
    return getDataProvider().getFundamentalMetadataProvider().
      getStringDataType().getSource();
  }
  
  /**
   * Tests whether the object on which this method is called is greater than a <code>value</code>.  
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is greater than 
   * the <code>value</code> and 
   * <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is greater than the <code>value</code>.
   */
  public final BooleanSource gt(
    final String value
  )
  {
    // The one-value list Source is compared with the inherited gt(Source).
    return gt(getDataProvider().createListSource(new String[] { value }));
  }
  
  /**
   * Tests whether a value is found within the object on which this method is called 
   * and if found at which position.  The returned value will be zero-based.
   * @param value The value to be searched for within the object on which this method is 
   * called.
   * @param fromIndex The index at which frist consider a match of the value to the object on which 
   * this method was called.  This is zero-based.
   * @result Returns a NumberSource that returns the index value where the <code>value</code> was found 
   * within the object the first time at or after the <code>fromIndex</code> value.
   * If the <code>value</code> is not found -1 is returned.
   * <p>For example given the list {"A", "B", "X", "C", "X"}, where the object on which this method
   * is called is the first value of the list. Given a <code>value</code> of "X" and
   * <code>fromIndex</code> of 3 the NumberSource returned will 
   * have a value of 4.  Given a <code>value</code> of "X" and
   * <code>fromIndex</code> of 0 the NumberSource returned will 
   * have a value of 2. Given a <code>value</code> of "Y" and
   * <code>fromIndex</code> of 0 the NumberSource returned will 
   * have a value of -1.
   * </p>
   * @see #indexOf(StringSource, NumberSource)
   */
  public final NumberSource indexOf(
    final String value,
    final int fromIndex
  )
  {
    // The value and fromIndex each become a one-element list Source. In the example list
    // {"A","B","X","C","X"}, searching for "X" from index 3 returns 4.
    return indexOf(
      getDataProvider().createListSource(new String[] { value }),
      getDataProvider().createListSource(new int[] { fromIndex }));
  }
  
  /**
   * Tests whether a value is found within the object on which this method is called 
   * and if found at which position.  The returned value will be zero-based.
   * @param value The value to be searched for within the object on which this method is 
   * called.
   * @param fromIndex The index at which frist consider a match of the value to the object on which 
   * this method was called.  This is zero-based.
   * @result Returns a NumberSource that returns the index value where the <code>value</code> was found 
   * within the object the first time at or after the <code>fromIndex</code> value.
   * If the <code>value</code> is not found -1 is returned.
   * <p>For example given the list {"A", "B", "X", "C", "X"}, where the object on which this method
   * is called is the first value of the list. Given a <code>value</code> of "X" and
   * <code>fromIndex</code> of 3 the NumberSource returned will 
   * have a value of 4.  Given a <code>value</code> of "X" and
   * <code>fromIndex</code> of 0 the NumberSource returned will 
   * have a value of 2. Given a <code>value</code> of "Y" and
   * <code>fromIndex</code> of 0 the NumberSource returned will 
   * have a value of -1.
   * </p>
   * @see #indexOf(String, int)
   */
  public final NumberSource indexOf(
    final StringSource value,
    final NumberSource fromIndex
  )
  {
    // The search itself is done by the expression factory; this only builds the expression.
    return getSourceExpressionFactory().indexOf(this, value, fromIndex);
  }
  
  /**
   * Tests whether the object on which this method is called is less than or equal to a <code>value</code>.  
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is less than or equal to 
   * the <code>value</code> and 
   * <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is less than or equal to the <code>value</code>.
   */
  public final BooleanSource le(
    final String value
  )
  {
    // The one-value list Source is compared with the inherited le(Source).
    return le(getDataProvider().createListSource(new String[] { value }));
  }
  
  /**
   * Return a NumberSource whose value is the length of strings in this list.
   */
  public final NumberSource length()
  {
    // Builds an expression that has one length for each string entry.
    return getSourceExpressionFactory().length(this);
  }
  
  /**
   * Compares this StringSource with a pattern, where the characters '%' and '_' have
   * special meaning.  A '%' in the pattern means that any number of characters from the
   * source StringSource will match.  A '_' in the pattern means that exactly one  charcater
   * from the StringSource will match at that position in the String.
   * <p> Note that this operation is case insensitive.
   * @param pattern The pattern to compare to this StringSource's data
   * @return a BooleanSource containing true for each position where the data in this StringSource matches
   *         the given pattern, and false otherwise
   */
  public final BooleanSource like(
    final String pattern
  )
  {
    // The pattern is wrapped as a one-value list Source. '%' and '_' are handled by the factory's
    // like and are not escaped here.
    return like(getDataProvider().createListSource(new String[] { pattern }));
  }
  
  /**
   * Compares this StringSource with a pattern, contained in a StringSource, where the characters '%' and '_' have
   * special meaning.  A '%' in the pattern means that any number of characters from the
   * source StringSource will match.  A '_' in the pattern means that exactly one  charcater
   * from the StringSource will match at that position in the String.
   * <p> Note that this operation is case insensitive.
   * @param pattern The pattern to compare to this StringSource's data
   * @return a BooleanSource containing true for each position where the data in this StringSource matches
   *         the given pattern, and false otherwise
   */
  public final BooleanSource like(
    final StringSource pattern
  )
  {
    // Case-insensitive matching is carried out by the factory expression, not by this method.
    return getSourceExpressionFactory().like(this, pattern);
  }
  
  /**
   * Tests whether the object on which this method is called is less than a <code>value</code>.  
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is less than 
   * the <code>value</code> and 
   * <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is less than the <code>value</code>.
   */
  public final BooleanSource lt(
    final String value
  )
  {
    // The one-value list Source is compared with the inherited lt(Source).
    return lt(getDataProvider().createListSource(new String[] { value }));
  }
  
  /**
   * Tests whether the object on which this method is called is not equal to a <code>value</code>.  
   * This method returns a <code>BooleanSource</code> that specifies 
   * <code>true</code> where the object on which this method is called is not equal to 
   * the <code>value</code> and <code>false</code> otherwise.
   * @param value The value to be compared to the object's data by the resulting <code>BooleanSource</code>.
   * @return A <code>BooleanSource</code> that returns <code>true</code> where the object's 
   * data is not equal to the <code>value</code>.
   */
  public final BooleanSource ne(
    final String value
  )
  {
    // The one-value list Source is compared with the inherited ne(Source).
    return ne(getDataProvider().createListSource(new String[] { value }));
  }
  
  /**
   * Get the location of a single <code>value</code> in this <code>StringSource</code>.
   * @param value The value to find the position of.
   * @return A NumberSource indicating the zero-based position in the <code>StringSource</code> of the first 
   * occurrence of the <code>value</code>.
   */
  public final NumberSource positionOfValue(
    final String value
  )
  {
    // Sends a single value through the array overload.
    return positionOfValues(new String[] { value });
  }
  
  /**
   * Get the location of the first occurrence of a list of <code>values</code> in this <code>StringSource</code>.
   * @param values The values to find the position of.
   * @return A NumberSource indicating the zero-based position in the <code>StringSource</code> of the first 
   * occurrence of each member of the list of <code>values</code>.
   */
  public final NumberSource positionOfValues(
    final String[] values
  )
  {
    // Calls the inherited positionOfValues(Source) with a list built from the array.
    return positionOfValues(getDataProvider().createListSource(values));
  }
  
  /**
   * Remove a subsequence from the object on which this method is called 
   * where the sequence to remove starts with the character at the 
   * given <code>beginIndex</code> and extends to the character at index 
   * <code>endIndex - 1</code>.  Thus the length of the substring is 
   * <code>endIndex-beginIndex</code>.
   * Removing a sequence of length zero is a null operation.
   * @param beginIndex The zero-based start of the range to remove.
   * @param endIndex The zero-based pointer to the position after the end of 
   * the range to remove.
   * @return A StringSource that will return the result of removing the range of 
   * characters specified by the <code>beginIndex</code> and <code>endIndex</code>
   * values.
   */
  public final StringSource remove(
    final int beginIndex, 
    final int endIndex
  )
  {
    // Both indexes become one-element int list Sources. With begin 2 and end 5, three characters
    // are removed; when begin equals end nothing changes.
    return remove(
      getDataProvider().createListSource(new int[] { beginIndex }),
      getDataProvider().createListSource(new int[] { endIndex }));
  }
  
  /**
   * Remove a subsequence from the object on which this method is called 
   * where the sequence to remove starts with the character at the 
   * given <code>beginIndex</code> and extends to the character at index 
   * <code>endIndex - 1</code>.  Thus the length of the substring is 
   * <code>endIndex-beginIndex</code>.
   * Removing a sequence of length zero is a null operation.
   * @param beginIndex The zero-based start of the range to remove.
   * @param endIndex The zero-based pointer to the position after the end of 
   * the range to remove.
   * @return A StringSource that will return the result of removing the range of 
   * characters specified by the <code>beginIndex</code> and <code>endIndex</code>
   * values.
   */
  public final StringSource remove(
    final NumberSource beginIndex, 
    final NumberSource endIndex
  )
  {
    // The factory builds the remove expression; index range checks are not done here.
    return getSourceExpressionFactory().remove(this, beginIndex, endIndex);
  }
  
  /**
   * Remove a character from the object on which this method is called
   * if it matches the given <code>value</code>. 
   * @param value The character to remove from all entries in the Source.
   * @return A StringSource that will return the result of the 
   * removal on the object on which this method is called.
   */
  public final StringSource removeValue(
    final String value
  )
  {
    // Sends a single value through the array overload.
    return removeValues(new String[] { value });
  }
  
  /**
   * The given characters from the object on which this method is called
   * if it matches the given <code>values</code>. 
   * @param values The characters to remove from all entries in the Source.
   * @return A StringSource that will return the result of the 
   * removal on the object on which this method is called.
   */
  public final StringSource removeValues(
    final String[] values
  )
  {
    // The cast holds only because the inherited removeValues keeps the StringSource type.
    return (StringSource)removeValues(getDataProvider().createListSource(values));
  }
  
  /**
   * Replace all instances of character <code>oldValue</code> in this list 
   * with character <code>newValue</code>.
   * @param oldValue the character to be replaced.
   * @param newValue the character with which to replace.
   * @return StringSource containing the result of the replacement operation.
   */
  public final StringSource replace(
    final String oldValue, 
    final String newValue)
  {
    // The old and new values are each wrapped in their own one-value list Source.
    return replace(getDataProvider().createListSource(new String[] { oldValue }),
                   getDataProvider().createListSource(new String[] { newValue }));
  }
  
  /**
   * Replace all instances of character <code>oldValue</code> in this list 
   * with character <code>newValue</code>.
   * @param oldValue the character to be replaced.
   * @param newValue the character with which to replace.
   * @return StringSource containing the result of the replacement operation.
   */
  public final StringSource replace(
    final StringSource oldValue,
    final StringSource newValue)
  {
    return getSourceExpressionFactory().replace(this, oldValue, newValue);
  }

  /**
   * Select all strings that have a positive value for the <code>value</code> in the hierarchy 
   * ancestors.  This is useful for implementing descendants over a generalized set of hierarchy relationships.
   * @param value The value to pass as an ancestor value to the hierarchies.
   * @param ancestors The <code>Source</code> of ancestors.
   * @return StringSource containing the original List with selections applied.
   */
  public final StringSource selectDescendants(
    final String value,
    final Source ancestors
  )
  {
    // Sends a single value through the array overload; ancestors is passed on unchanged.
    return selectDescendants(new String[] { value }, ancestors);
  }
  
  /**
   * Select all strings that are descendant or self to one of the ranks and ancestors.  
   * This is useful for implementing
   * descendants of a generalized set of hierarchy relationships.
   * @param values The values to pass as ancestor values to the hierarchies.
   * @param ancestors The <code>Source</code> of ancestors.
   * @return StringSource containing the original List with selections applied.
   */
  public final StringSource selectDescendants(
    final String[] values,
    final Source ancestors
  )
  {
    // The values become a list Source. The cast holds only because the inherited selectDescendants
    // keeps the StringSource type.
    return (StringSource)selectDescendants(getDataProvider().createListSource(values), ancestors);
  }
  
    /**
   * Displays all of the entries that have that <code>value</code>
   * and no others.
   * @param value The value to use to do the select.
   * @return StringSource containing the original List with selections applied.
   */
  public final StringSource selectValue(
    final String value
  )
  {
    // Sends a single value through the array overload.
    return selectValues(new String[] { value });
  }
  
  /**
   * Displays all of the entries that have any of the values  
   * and no others.
   * @param values The <code>String</code> values to use to do the select.
   * @return StringSource containing the original List with selections applied.
   */
  public final StringSource selectValues(
    final String[] values
  )
  {
    // The cast holds only because the inherited selectValues keeps the StringSource type.
    return (StringSource)selectValues(getDataProvider().createListSource(values));
  }
  
  /**
   * Extract a substring from the object on which this method is called.
   * The substring begins with the character at the 
   * given <code>beginIndex</code> and extends to the character at index 
   * <code>endIndex - 1</code>.  Thus the length of the substring is 
   * <code>endIndex-beginIndex</code>.
   * @param beginIndex The zero-based start of the range in the object
   * on which this method is called.
   * @param endIndex The zero-based pointer to the position after the end 
   * of the range in the object on which this method is called.
   * @return A StringSource that will return the substring specified by the 
   * <code>beginIndex</code> and <code>endIndex</code> values.
   */
  public final StringSource substring(
    final int beginIndex, 
    final int endIndex
  )
  {
    // With begin 1 and end 4 the result has 3 characters taken from each entry.
    return substring(
      getDataProvider().createListSource(new int[] { beginIndex }),
      getDataProvider().createListSource(new int[] { endIndex }));
  }
  
  /**
   * Extract a substring from the object on which this method is called.
   * The substring begins with the character at the 
   * given <code>beginIndex</code> and extends to the character at index 
   * <code>endIndex - 1</code>.  Thus the length of the substring is 
   * <code>endIndex-beginIndex</code>.
   * @param beginIndex The zero-based start of the range in the object
   * on which this method is called.
   * @param endIndex The zero-based pointer to the position after the end 
   * of the range in the object on which this method is called.
   * @return A StringSource that will return the substring specified by the 
   * <code>beginIndex</code> and <code>endIndex</code> values.
   */
  public final StringSource substring(
    final NumberSource beginIndex, 
    final NumberSource endIndex
  )
  {
    return getSourceExpressionFactory().substring(this, beginIndex, endIndex);
  }
  
  /**
   * The given <code>text</code> will return value jutified to the left hand side of the string
   * with spaces added to fill out to the given <code>length</code>.
   * @param length The length for the result string.
   */
  public final StringSource textFill(
    final int length
  )
  {
    // The length is wrapped as a one-element int list Source.
    return textFill(getDataProvider().createListSource(new int[] { length }));
  }
  
  /**
   * The given <code>text</code> will return value jutified to the left hand side of the string
   * with spaces added to fill out to the given <code>length</code>.
   * @param length The length for the result string.
   */
  public final StringSource textFill(
    final NumberSource length
  )
  {
    return getSourceExpressionFactory().textFill(this, length);
  }
  
  /**
   * Transforms upper case characters to lower case.  Other characters are unchanged.
   * @result The resulting All Lower Case <code>Source</code>.
   */
  public final StringSource toLowercase()
  {
    return getSourceExpressionFactory().toLowercase(this);
  }
  
  /**
   * Convert this Source to a StringSource.  Note this is a no-op as this Source is already a StringSource.
   * @result This StringSource.
   */
  public StringSource toStringSource()
  {
    // Returns this object itself; no new Source is built.
    return this;
  }
  
  /**
   * Transforms lower case characters to upper case.  Other characters are unchanged.
   * @result The resulting All Upper Case <code>Source</code>.
   */
  public final StringSource toUppercase()
  {
    return getSourceExpressionFactory().toUppercase(this);
  }
  
  /**
   * Removes all <code>whitespace</code> characters from the beginning and end of the string.
   * @return A <code>StringSource</code> that will contain entries from which all leading 
   * and trailing whitespace has been removed.
   */
  public final StringSource trim()
  {
    return getSourceExpressionFactory().trim(this);
  }
  
  /**
   * Removes all <code>whitespace</code> characters from the beginning of the string.
   * @return A <code>StringSource</code> that will contain entries from which all leading 
   * whitespace has been removed.
   */
  public final StringSource trimLeading()
  {
    return getSourceExpressionFactory().trimLeading(this);
  }
  
  /**
   * Removes all <code>whitespace</code> characters from the end of the string.
   * @return A <code>StringSource</code> that will contain entries from which all
   * trailing whitespace has been removed.
   */
  public final StringSource trimTrailing()
  {
    return getSourceExpressionFactory().trimTrailing(this);
  }

  /**
   * Concatenates the values of this StringSource with those of <code>other</code>.
   */
  public final StringSource plus(
    final StringSource other
  ) { return getSourceExpressionFactory().plus( this , other ); }

}
