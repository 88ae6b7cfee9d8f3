/*
 * Carries one match record: the matched player's username and account ids, the match date and id,
 * both players' points, the difficulty, and int codes for refusal and winner. All of it goes
 * through plain getters and setters that never validate.
 */
package app.model;

public class RecordEntry {
	/**
	 * String fields start as null and number fields start as 0 until set, so a fresh record reads
	 * as an undated match with zero points on both sides.
	 */
	private String usernameMatching;
	private String dateMatch;
	private String idFacebookMatching;
	private String idGoogleMatching;
	private int idMatch;
	private long points;
	/**
	 * Refused and winner are stored as given; any int is accepted, and their values are never
	 * interpreted here.
	 */
	private int refused;
	private int difficultyLevel;
	private long userMatchingPoints;
	private int winner;

	//GETTER
	public String getDateMatch() {
	    return dateMatch;
	  }

	  public int getDifficultyLevel() {
	    return difficultyLevel;
	  }


	  public String getIdFacebookMatching() {
	    return idFacebookMatching;
	  }

	  public String getIdGoogleMatching() {
	    return idGoogleMatching;
	  }

	  /**
	   * The match id is stored as an int and only widened to long here, so it can never exceed the
	   * int range.
	   */
	  public long getIdMatch() {
	    return idMatch;
	  }

	  public long getPoints() {
	    return points;
	  }

	  public int getRefused() {
	    return refused;
	  }

	  public long getUserMatchingPoints() {
	    return userMatchingPoints;
	  }

	  public String getUsernameMatching() {
	    return usernameMatching;
	  }



	public int getWinner() {
		return winner;
	}

	// SETTER
	public void setDateMatch(String dateMatch) {
	    this.dateMatch = dateMatch;
	  }

	  public void setDifficultyLevel(int difficultyLevel) {
	    this.difficultyLevel = difficultyLevel;
	  }

	  public void setIdFacebookMatching(String idFacebookMatching) {
	    this.idFacebookMatching = idFacebookMatching;
	  }

	  public void setIdGoogleMatching(String idGoogleMatching) {
	    this.idGoogleMatching = idGoogleMatching;
	  }

	  /**
	   * Takes an int even though getIdMatch returns long; callers cannot store values beyond the int
	   * range.
	   */
	  public void setIdMatch(int idMatch) {
	    this.idMatch = idMatch;
	  }

	  public void setPoints(long points) {
	    this.points = points;
	  }

	  public void setRefused(int refused) {
	    this.refused = refused;
	  }

	  public void setUserMatchingPoints(long userMatchingPoints) {
	    this.userMatchingPoints = userMatchingPoints;
	  }

	  public void setUsernameMatching(String usernameMatching) {
	    this.usernameMatching = usernameMatching;
	  }

	public void setWinner(int winner) {
		this.winner = winner;
	}
}
