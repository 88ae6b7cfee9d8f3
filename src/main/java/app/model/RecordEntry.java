package app.model;

/**
 * Plain data holder with no validation; every field starts at its Java default (null, 0 or 0L)
 * until its setter runs.
 */
public class RecordEntry {
	private String author;
	private String label;
	private String name;
	private String title;
	private int count;
	private long length;
	private int level;
	private int year;
	private long size;
	private int rank;

	//GETTER
	public String getLabel() {
	    return label;
	  }

	  public int getYear() {
	    return year;
	  }


	  public String getName() {
	    return name;
	  }

	  public String getTitle() {
	    return title;
	  }

	  /**
	   * The count is stored as an int and only widened to long here, so it can never exceed the
	   * int range.
	   */
	  public long getCount() {
	    return count;
	  }

	  public long getLength() {
	    return length;
	  }

	  public int getLevel() {
	    return level;
	  }

	  public long getSize() {
	    return size;
	  }

	  public String getAuthor() {
	    return author;
	  }



	public int getRank() {
		return rank;
	}

	// SETTER
	public void setLabel(String label) {
	    this.label = label;
	  }

	  public void setYear(int year) {
	    this.year = year;
	  }

	  public void setName(String name) {
	    this.name = name;
	  }

	  public void setTitle(String title) {
	    this.title = title;
	  }

	  /**
	   * Takes an int even though getCount returns long; callers cannot store values beyond the int
	   * range.
	   */
	  public void setCount(int count) {
	    this.count = count;
	  }

	  public void setLength(long length) {
	    this.length = length;
	  }

	  public void setLevel(int level) {
	    this.level = level;
	  }

	  public void setSize(long size) {
	    this.size = size;
	  }

	  public void setAuthor(String author) {
	    this.author = author;
	  }

	public void setRank(int rank) {
		this.rank = rank;
	}
}
