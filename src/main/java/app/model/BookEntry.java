package app.model;

import it.telnero.sarabandarevolution.database.enumerations.TypeGuessEnum;

public class BookEntry {
	private String author;
	private String publisher;
	private int number;
	private String title;
	private int year;
	private int pages;
	
	public String getAuthor() {
		return author;
	}
	public String getPublisher() {
		return publisher;
	}
	public long getNumber() {
		return number;
	}
	/**
	 * Any type other than the title, author or year values falls back to the title, so an unknown
	 * type never yields null unless the title itself is null.
	 */
	public String valueFor(int type) {
		if (type==TypeGuessEnum.TITLE.getValue()) {
			return this.title;
		} else if (type==TypeGuessEnum.AUTHOR.getValue()) {
			return this.author;
		} else if (type==TypeGuessEnum.YEAR.getValue()) {
			// The year comes back as a decimal string, for example 1999 gives "1999"; a year that
			// was never set gives "0".
			return Integer.toString(this.year);
		} else {
			return this.title;
		}
	}
	public int getPages() {
		return pages;
	}
	public String getTitle() {
		return title;
	}
	public void setTypeHint(int type) {}
	public int getYear() {
		return year;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setYear(int year) {
		this.year = year;
	}
	
	
}
