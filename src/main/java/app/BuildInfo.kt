package app

class BuildInfo
