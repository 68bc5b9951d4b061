/*
 * Hash key made of three classes, the third optional, comparing by class equality.
 */
package com.p7700g.video;

/** A key made of three classes. */
public final class MultiClassKey {
  /**
   * Fields are public and mutable; changing them while the key is in a hash map changes its hash.
   */
  public Class<?> firstClass;
  public Class<?> secondClass;
  public Class<?> thirdClass;

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = third;
  }

  /**
   * Leaves all fields null; first and second must be set before equals or hashCode, which call
   * methods on them.
   */
  public MultiClassKey() {}

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact class, so subclasses never match.
    if (o == null || MultiClassKey.class != o.getClass()) {
      return false;
    }
    MultiClassKey other = (MultiClassKey) o;
    return firstClass.equals(other.firstClass)
            && secondClass.equals(other.secondClass)
            && Util.bothNullOrEqual(thirdClass, other.thirdClass);
  }

  @Override
  public int hashCode() {
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // A null third class contributes 0, matching the null-tolerant comparison in equals.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + firstClass + ", second=" + secondClass + '}';
  }
}
