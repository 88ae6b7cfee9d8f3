package app.model;

public class GameStats {

  private String date;

  private int difficulty;

  private int songsGuessed;

  private long points;

  private int gameType;

  private int songsType;

  public GameStats() {
    // EMPTY
  }

  /**
   * Leaves the date null; set it separately if it is needed.
   */
  public GameStats(int gameType, int songsType, int songsGuessed, int difficulty, long points) {
    super();
    this.gameType = gameType;
    this.songsType = songsType;
    this.songsGuessed = songsGuessed;
    this.difficulty = difficulty;
    this.points = points;
  }

  //GETTER
  public String getDate() {
    return date;
  }

  public int getDifficulty() {
    return difficulty;
  }

  public int getSongsGuessed() {
    return songsGuessed;
  }

  public long getPoints() {
    return points;
  }

  public int getGameType() {
    return gameType;
  }

  public int getSongsType() {
    return songsType;
  }

  //SETTER
  public void setDate(String date) {
    this.date = date;
  }

  public void setDifficulty(int difficulty) {
    this.difficulty = difficulty;
  }

  public void setSongsGuessed(int songsGuessed) {
    this.songsGuessed = songsGuessed;
  }

  /**
   * Accepts only an int, while the constructor and getPoints use long, so points beyond the int
   * range can only be set through the constructor.
   */
  public void setPoints(int points) {
    this.points = points;
  }

  public void setGameType(int gameType) {
    this.gameType = gameType;
  }

  public void setSongsType(int songsType) {
    this.songsType = songsType;
  }
}
