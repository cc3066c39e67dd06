radionews({
 "lastBuildDate": "Fri, 13 Oct 2017 19:00:00 +0900",
 "news": [
  {
   "title": "正午のニュース",
   "startdate": "Fri, 13 Oct 2017 12:00:00 +0900",
   "enddate": "Fri, 13 Oct 2017 12:15:00 +0900",
   "soundlist": {
    "sound_normal": {
     "filename": "20171013120000_1",
     "type": "mp3",
     "size": "1200000",
     "duration": "905"
    }
   }
  },
  {
   "title": "午後7時のニュース",
   "startdate": "Fri, 13 Oct 2017 19:00:00 +0900",
   "enddate": "Fri, 13 Oct 2017 19:05:00 +0900",
   "soundlist": {
    "sound_normal": {
     "filename": "20171013190000_1",
     "type": "mp3",
     "size": "400000",
     "duration": "300"
    }
   }
  }
 ]
});
